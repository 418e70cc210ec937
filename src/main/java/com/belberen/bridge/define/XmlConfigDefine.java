/*
 * Element and tag names for the XML plugin configuration: common data, payment items, and modules
 * with their events and arguments.
 */
package com.belberen.bridge.define;

public class XmlConfigDefine {

    public final static String ELEMENT_COMMON = "common";
    public final static String ELEMENT_PAYMENTS = "payments";
    public final static String PRODUCTS_ITEM = "item";

    public final static String ELEMENT_MODULE = "module";
    public final static String MODULE_ELEMENT_EVENTS ="events";
    public final static String MODULE_ELEMENT_ARGUMENT ="arguments";
}
