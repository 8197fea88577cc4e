/*
 * Base for SAX DefaultHandler subclasses that collect parsed T objects, returned through getList,
 * plus an xml string.
 */
package com.bravirel.creditapply.domain;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

public abstract class XML2Obj<T> extends DefaultHandler {
	String xml = null;

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
	public abstract List<T> getList() ;

}
