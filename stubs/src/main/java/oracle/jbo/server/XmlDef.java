// Stand-in for the ADF Business Components runtime (served by no registry): reads the project's
// component definitions, XML files on the class path named after the component.
package oracle.jbo.server;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.jbo.JboException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class XmlDef {
    private XmlDef() {
    }

    /** The root element of the definition, e.g. zalterex.model.view.MmPrVO with extension .xml. */
    public static Element load(String fullName, String extension) {
        String path = fullName.replace('.', '/') + extension;
        try (InputStream in = XmlDef.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new JboException("Definition not found: " + path);
            }
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new JboException(e);
        }
    }

    /** The child elements, in document order. */
    public static List<Element> children(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                children.add((Element) n);
            }
        }
        return children;
    }

    public static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JboException(e);
        }
    }
}
