/*
 * Reads an asset once into a DOM tree in the constructor, then answers queries on its root: module
 * definitions, the children or text of a tag, and payment item attributes. Lookups take the first
 * matching element anywhere below the root, since getElementsByTagName searches the whole subtree.
 * PlatformTool builds a fresh parser per call, so each query rereads the asset.
 */
package com.belberen.bridge.parser;

import androidx.collection.ArrayMap;

import com.belberen.bridge.define.XmlConfigDefine;
import com.belberen.bridge.tool.ActivityTool;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/** Reads an XML asset, such as PluginConfig.xml, with the DOM parser. */
public class DomXmlParser {
    private final Element root;

    /**
     * Needs ActivityTool.init first for the asset manager; any open or parse failure becomes an
     * IllegalStateException naming the asset.
     */
    public DomXmlParser(String assetName) {
        try (InputStream input = ActivityTool.getAssetManager().open(assetName)) {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(input).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + assetName, e);
        }
    }

    /** Each module's name -> its arguments (tag -> text) and "events". */
    public ArrayMap<String, ArrayMap<String, String>> parseModules() {
        // Keyed by the name attribute, so a repeated name keeps the later module.
        ArrayMap<String, ArrayMap<String, String>> modules = new ArrayMap<>();
        NodeList nodes = root.getElementsByTagName(XmlConfigDefine.ELEMENT_MODULE);
        for (int i = 0; i < nodes.getLength(); i++) {
            Element module = (Element) nodes.item(i);
            // A module with no argument element still gets an empty map, since children accepts
            // null.
            ArrayMap<String, String> data = children(first(module, XmlConfigDefine.MODULE_ELEMENT_ARGUMENT));
            Element events = first(module, XmlConfigDefine.MODULE_ELEMENT_EVENTS);
            // Always stores an events entry, "" when the tag is absent, which ModuleManager splits
            // without a null check.
            data.put(XmlConfigDefine.MODULE_ELEMENT_EVENTS, events == null ? "" : events.getTextContent());
            modules.put(module.getAttribute("name"), data);
        }
        return modules;
    }

    /** The first such element's children, tag -> text. */
    public ArrayMap<String, String> parseChildren(String tagName) {
        return children(first(root, tagName));
    }

    /** The first such element's text, or null. */
    public String getText(String tagName) {
        Element element = first(root, tagName);
        return element == null ? null : element.getTextContent();
    }

    /** The attributes of each payments item. */
    public List<ArrayMap<String, String>> parsePaymentItems() {
        List<ArrayMap<String, String>> items = new ArrayList<>();
        // Throws NullPointerException when there is no payments element.
        NodeList nodes = first(root, XmlConfigDefine.ELEMENT_PAYMENTS).getElementsByTagName(XmlConfigDefine.PRODUCTS_ITEM);
        for (int i = 0; i < nodes.getLength(); i++) {
            NamedNodeMap attributes = nodes.item(i).getAttributes();
            ArrayMap<String, String> item = new ArrayMap<>();
            for (int j = 0; j < attributes.getLength(); j++) {
                item.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
            }
            items.add(item);
        }
        return items;
    }

    private static Element first(Element parent, String tagName) {
        // item(0) is null when nothing matches, so an absent tag yields null.
        return (Element) parent.getElementsByTagName(tagName).item(0);
    }

    private static ArrayMap<String, String> children(Element parent) {
        ArrayMap<String, String> texts = new ArrayMap<>();
        // Only direct element children become keys, each with its whole text content; a repeated
        // tag keeps the last text.
        for (Node child = parent == null ? null : parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                texts.put(child.getNodeName(), child.getTextContent());
            }
        }
        return texts;
    }
}
