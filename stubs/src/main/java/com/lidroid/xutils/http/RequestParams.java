/*
 * Stand-in for xUtils' RequestParams (see HttpUtils): the form fields of one request, in order;
 * a repeated name is kept twice.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

	public static class Field {
		public final String name;
		public final String value;
		public final File file;
		public final boolean isFile;

		Field(String name, String value, File file, boolean isFile) {
			this.name = name;
			this.value = value;
			this.file = file;
			this.isFile = isFile;
		}
	}

	private final List<Field> fields = new ArrayList<Field>();

	public void addBodyParameter(String name, String value) {
		fields.add(new Field(name, value, null, false));
	}

	public void addBodyParameter(String name, File file) {
		fields.add(new Field(name, null, file, true));
	}

	public List<Field> getFields() {
		return fields;
	}

	public boolean hasFile() {
		for (Field f : fields) {
			if (f.file != null) {
				return true;
			}
		}
		return false;
	}
}
