/*
 * Writes rows of strings as delimited UTF-8 text, with an optional header line first. Every
 * overload ends in the OutputStream version, and each one reports success as a boolean. The path
 * and File variants open the file only after checking that the data is non-empty. Fields are
 * written as they are, with no quoting or escaping, so a field holding the separator, a quote, a
 * backslash or a line break does not read back through CSVReader as the same field.
 */
package fr.pelsavio.mj.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class CSVWriter {

	private static final char SEPARATOR = ',';

	public static boolean write(String filePath, List<List<String>> data) {
		return write(filePath, data, SEPARATOR, null);
	}

	public static boolean write(String filePath, List<List<String>> data, char separtor) {
		return write(filePath, data, separtor, null);
	}

	public static boolean write(String filePath, List<List<String>> data, List<String> header) {
		return write(filePath, data, SEPARATOR, header);
	}

	public static boolean write(String filePath, List<List<String>> data, char separtor, List<String> header) {
		// Empty or null data returns false before any FileOutputStream is created, so no empty
		// file is made.
		if ((filePath != null) && (data != null) && (data.size() > 0)) {
			try {
				return write(new FileOutputStream(filePath), data, separtor, header);
			} catch(Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean write(File file, List<List<String>> data) {
		return write(file, data, SEPARATOR, null);
	}

	public static boolean write(File file, List<List<String>> data, char separtor) {
		return write(file, data, separtor, null);
	}

	public static boolean write(File file, List<List<String>> data, List<String> header) {
		return write(file, data, SEPARATOR, header);
	}

	public static boolean write(File file, List<List<String>> data, char separtor, List<String> header) {
		if ((file != null) && (data != null) && (data.size() > 0)) {
			try {
				return write(new FileOutputStream(file), data, separtor, header);
			} catch(Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean write(OutputStream os, List<List<String>> data) {
		return write(os, data, SEPARATOR, null);
	}

	public static boolean write(OutputStream os, List<List<String>> data, char separtor) {
		return write(os, data, separtor, null);
	}

	public static boolean write(OutputStream os, List<List<String>> data, List<String> header) {
		return write(os, data, SEPARATOR, header);
	}

	public static boolean write(OutputStream os, List<List<String>> data, char separtor, List<String> header) {
		// This check happens before any wrapping, so on this path the caller's stream stays open.
		if ((data == null) || (data.size() <= 0) || (os == null)) {
			return false;
		}
		
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
		try {
			if ((header != null) && (header.size() > 0)) {
				// A null header cell becomes an empty field but keeps its separator: a, null, b
				// writes a,,b.
				String oneHeader = header.get(0);

				if (oneHeader != null) {
					writer.write(oneHeader);
				}
				for (int j = 1; j < header.size(); j++) {
					writer.write(separtor);
					oneHeader = header.get(j);
					if (oneHeader != null) {
						writer.write(oneHeader);
					}
				}
				// newLine writes the platform line separator.
				writer.newLine();
			}

			for (int i = 0; i < data.size(); i++) {
				List<String> oneLine = data.get(i);
				// A null or empty row is skipped and leaves no blank line; null cells inside a row
				// are written as empty fields.
				if ((oneLine != null) && (oneLine.size() > 0)) {
					String oneData = oneLine.get(0);
					if (oneData != null) {
						writer.write(oneData);
					}
					for (int j = 1; j < oneLine.size(); j++) {
						writer.write(separtor);
						oneData = oneLine.get(j);
						if (oneData != null) {
							writer.write(oneData);
						}
					}
					writer.newLine();
				}
			}
			
			writer.flush();
			return true;
		} catch(Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Closing the writer also closes the caller's stream, on success and on failure
				// alike.
				writer.close();
			} catch (IOException e) {
			}
		}
	}
}
