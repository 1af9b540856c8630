package faq;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The component's XML property file, which the FAQ's server scripts read. It holds one element per
 * module, named by the module's XML tag name, with the module's name as its name attribute and
 * one child element per property:
 * <pre>
 * &lt;faq&gt;&lt;search name="NOF FAQ"&gt;&lt;currentpage&gt;search.php&lt;/currentpage&gt;&lt;/search&gt;&lt;/faq&gt;
 * </pre>
 */
public final class PropertyFile {

    private final String xmlTagName;
    private final String name;
    private final File file;
    private final Document document;

    /**
     * This module's element, null while the file has none
     */
    private Element module;

    public PropertyFile(String xmlTagName, String name, String path) {
        this.xmlTagName = xmlTagName;
        this.name = name;
        this.file = new File(path);
        try {
            if (file.exists()) {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            } else {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                document.appendChild(document.createElement("faq"));
            }
        } catch (Exception e) {
            throw new RuntimeException("cannot read " + path, e);
        }
        NodeList elements = document.getDocumentElement().getElementsByTagName(xmlTagName);
        for (int i = 0; i < elements.getLength() && module == null; i++) {
            if (name.equals(((Element) elements.item(i)).getAttribute("name")))
                module = (Element) elements.item(i);
        }
    }

    private Element property(String key) {
        if (module == null)
            return null;
        NodeList elements = module.getElementsByTagName(key);
        return elements.getLength() == 0 ? null : (Element) elements.item(0);
    }

    public final String getProperty(String key) {
        Element property = property(key);
        return property == null ? null : property.getTextContent();
    }

    /**
     * A null value removes the property.
     */
    public final void setProperty(String key, String value) {
        Element property = property(key);
        if (value == null) {
            if (property != null)
                module.removeChild(property);
            return;
        }
        if (module == null) {
            module = document.createElement(xmlTagName);
            module.setAttribute("name", name);
            document.getDocumentElement().appendChild(module);
        }
        if (property == null) {
            property = document.createElement(key);
            module.appendChild(property);
        }
        property.setTextContent(value);
    }

    /**
     * Removes this module's element; the next save writes the file without it.
     */
    public final void delete() {
        if (module != null) {
            module.getParentNode().removeChild(module);
            module = null;
        }
    }

    /**
     * Writes the whole file, the other modules' elements included.
     */
    public final void save() {
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(file));
        } catch (Exception e) {
            throw new RuntimeException("cannot write " + file, e);
        }
    }
}
