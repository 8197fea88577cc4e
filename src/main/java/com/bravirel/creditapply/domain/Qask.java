/*
 * Holds an entry with an id, the strings q and a, a type, a boolean select flag and a
 * String-to-String map, all read and written through plain accessors.
 */
package com.bravirel.creditapply.domain;

import java.util.Map;

public class Qask {
 private String id;
 private String q;
 private String a;
 private String type;
 private boolean select;
 private Map<String ,String > map;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
/**
 * Returns the stored map itself, so a caller's edits change this object's map; it is null until
 * setMap is called.
 */
public Map<String, String> getMap() {
	return map;
}
public void setMap(Map<String, String> map) {
	this.map = map;
}
public String getQ() {
	return q;
}
public void setQ(String q) {
	this.q = q;
}
public String getA() {
	return a;
}
public void setA(String a) {
	this.a = a;
}
public String getType() {
	return type;
}
public void setType(String type) {
	this.type = type;
}
public boolean isSelect() {
	return select;
}
public void setSelect(boolean select) {
	this.select = select;
}

 
}
