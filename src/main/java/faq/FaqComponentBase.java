/*
 * Common base for the FAQ components, keeping the layout, draw object, asset manager and page
 * extension that subclasses use. onInstall and onPaste record the current page extension, and
 * onFinalize writes it back through a new DPage. The two invoke methods set HTML on the draw
 * object by reflection. layout, drawObject and extension are serialized after a version number;
 * assetManager is not, and it is recreated after reading if null.
 */
package faq;

import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawObj;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DPage;
import com.almenix.nfc.api.DRect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

abstract public class FaqComponentBase extends ComponentApp {
	public static final long serialVersionUID = 2214501832572014122L;
	
	public DLayout layout;
	public DDrawObj drawObject;
	public DAssetManager assetManager;
	public String extension;
	
	public FaqComponentBase() {
		this(null);
	}
	
	public FaqComponentBase(DDrawObj drawObj) {
		drawObject = drawObj;
	}
	
    public void onDrop(DLayout layout, DRect rect, int method) {
        this.layout = layout;
    }   

    public String onInstall(DAssetManager assetManager, String name) {
    	DPage page = new DPage();
    	
    	this.assetManager = assetManager;
    	// The extension read here is what onFinalize later restores.
    	extension = page.getExtension();
    	
    	return super.onInstall(assetManager, name);
    }
    
    public boolean onPaste() {
    	DPage page = new DPage();
    	extension = page.getExtension();
    	return true;
    }

	public final void invokeSetHtmlAfter(String html) {
		/*
		 * setHTMLAfter is called by reflection; failures are ignored
		 */
		Class [] parameterTypes = new Class[1];
		parameterTypes[0] = String.class;
		Object [] args = new Object[1];
		args[0] = html;
		try {
			// drawObject must be set: a null one throws NullPointerException, which is not among
			// the caught exceptions.
			Class drawObjectClass = drawObject.getClass();

			// getMethod finds only public methods, including inherited ones, so a non-public
			// setHTMLAfter counts as missing and nothing happens.
			Method method = drawObjectClass.getMethod("setHTMLAfter", parameterTypes);
			method.invoke(drawObject, args);
		}
		catch (NoSuchMethodException e) {
		}
		catch (IllegalAccessException e) {
		}
		catch (InvocationTargetException e) {
		}
	}

	public final void invokeSetHtmlBefore(String html) {
		/*
		 * setHTMLBefore is called by reflection; failures are ignored
		 */
		Class [] parameterTypes = new Class[1];
		parameterTypes[0] = String.class;
		Object [] args = new Object[1];
		args[0] = html;
		try {
			Class drawObjectClass = drawObject.getClass();

			Method method = drawObjectClass.getMethod("setHTMLBefore", parameterTypes);
			method.invoke(drawObject, args);
		}
		catch (NoSuchMethodException e) {
		}
		catch (IllegalAccessException e) {
		}
		catch (InvocationTargetException e) {
		}
	}

    public void onFinalize() {
    	DPage page = new DPage();
    	page.setExtension(extension);
    	super.onFinalize();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
    	int version = 1;

    	out.writeInt(version);
    	out.writeObject(layout);
    	out.writeObject(drawObject);
    	out.writeObject(extension);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	int version = in.readInt();
    	if(version == 1) {
    		layout = (DLayout)in.readObject();
    		drawObject = (DDrawObj)in.readObject();
    		extension = (String)in.readObject();
    	}
    	// assetManager is not in the stream, so a read object gets a fresh DAssetManager.
    	if(assetManager == null)
    		assetManager = new DAssetManager();
    }
    
}
