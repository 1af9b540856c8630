package faq;

import com.almenix.nfc.api.ComponentApp;
import com.almenix.nfc.api.PublishGen;

/**
 * The script component: publishes the component's property file with the site, where the FAQ's
 * server scripts read it.
 */
public class ScriptBase extends ComponentApp {
	public static final long serialVersionUID = -836617311386427316L;

	private final ResourceStrings strings;

	public ScriptBase(ResourceStrings strings) {
		this.strings = strings;
	}

	public void onPrePublish(PublishGen pub) {
		pub.addFile(AssetUtil.resolveResource("COMPONENT.PROPERTYFILE", getNFXCodeBase(), strings));
	}
}
