/*
 * An immutable pair of name and value for one request header, both fixed at construction.
 */
package com.galrivio.imetis.data.http;

/**
 * One request header: its name and value.
 */
public class ImetisHttpHeader {

	private final String key;
	private final String value;

	public ImetisHttpHeader(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
