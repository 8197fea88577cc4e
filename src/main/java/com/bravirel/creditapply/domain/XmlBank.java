/*
 * SAX handler that builds a list of Bank objects and reads a version number. startDocument creates
 * the text buffer and empties the list. Each bank start tag opens a new Bank, and characters
 * gathers text. Each end tag stores the trimmed text, then clears the buffer.
 */
package com.bravirel.creditapply.domain;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class XmlBank extends XML2Obj<Bank> {
	private int version = 0;
	private List<Bank> banks = new ArrayList<Bank>();
	private Bank bank = null;

	@Override
	public List<Bank> getList() {
		return banks;
	}
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	private StringBuffer buffer = null;

	public XmlBank() {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	@Override
	public void endDocument() {
		if (buffer != null) {
			buffer.setLength(0);
			buffer = null;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {

		if (localName.equals("version")) {
			try {
				// Text that is not an integer leaves version at its previous value, which is 0 at
				// first; " 12 " trims to 12.
				version = Integer.valueOf(buffer.toString().trim());
			} catch (Exception e) {
			}

		} else if (bank!=null) {
				// When no bank element is open, bank is null, so name, id and image tags outside a
				// bank are ignored.
				if (localName.equals("bank")) {
					banks.add(bank);
					bank = null;
				} else if (localName.equals("name")) {
					bank.setName(buffer.toString().trim());
				} else if (localName.equals("id")) {
					bank.setId(buffer.toString().trim());
				}else if (localName.equals("image")) {
					bank.setImage(buffer.toString().trim());
				}
			
		}
		// Clearing here keeps a closed child's text from running into its parent's text.
		buffer.setLength(0);
	}

	@Override
	public void startDocument() {
		buffer = new StringBuffer();
		banks.clear();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		buffer.setLength(0);
		if (localName.equals("bank")) {
			bank = new Bank();
		}

	}
}
