/*
 * Reads delimited text into a list of rows, each row a list of field strings. Every overload ends
 * in the InputStream version, which decodes UTF-8 line by line. Each non-empty line is split by a
 * small state machine that handles double-quoted fields and backslash escapes. A line that ends
 * inside quotes, after a backslash or in an error state is dropped, and other lines are
 * unaffected. The path and File variants return null for a null argument or a file that can't be
 * opened, while the stream variant returns an empty list when reading throws.
 */
package fr.pelsavio.mj.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CSVReader {

	private static final char SEPARATOR = ',';
	private static enum FSMState {
		FSM_STATE_FIELD_BEGIN,
		FSM_STATE_NORMAL,
		FSM_STATE_ESCAPE,
		FSM_STATE_QUOTE,
		FSM_STATE_QUOTE_ESCAPE,
		FSM_STATE_FIELD_END,
		FSM_STATE_ERROR
	};

	private static final boolean HEADER = false;

	public static List<List<String>> read(String filePath) {
		return read(filePath, SEPARATOR, HEADER);
	}

	public static List<List<String>> read(String filePath, char separtor) {
		return read(filePath, separtor, HEADER);
	}

	public static List<List<String>> read(String filePath, boolean withHeader) {
		return read(filePath, SEPARATOR, withHeader);
	}

	public static List<List<String>> read(String filePath, char separtor, boolean withHeader) {
		if (filePath != null) {
			try {
				return read(new FileInputStream(filePath), separtor, withHeader);
			} catch(Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public static List<List<String>> read(File file) {
		return read(file, SEPARATOR, HEADER);
	}

	public static List<List<String>> read(File file, char separtor) {
		return read(file, separtor, HEADER);
	}

	public static List<List<String>> read(File file, boolean withHeader) {
		return read(file, SEPARATOR, withHeader);
	}

	public static List<List<String>> read(File file, char separtor, boolean withHeader) {
		if (file != null) {
			try {
				return read(new FileInputStream(file), separtor, withHeader);
			} catch(Exception e) {
				return null;
			}
		} else {
			return null;
		}
	}

	public static List<List<String>> read(InputStream is) {
		return read(is, SEPARATOR, HEADER);
	}

	public static List<List<String>> read(InputStream is, char separtor) {
		return read(is, separtor, HEADER);
	}

	public static List<List<String>> read(InputStream is, boolean withHeader) {
		return read(is, SEPARATOR, withHeader);
	}

	public static List<List<String>> read(InputStream is, char separtor, boolean withHeader) {
		List<List<String>> data = new ArrayList<List<String>>();
		// Closing this reader in the finally block also closes the caller's stream.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
		
		try {
			String line = reader.readLine();
			
			// The header line is read and thrown away, so the result never includes it.
			if (withHeader) {
				line = reader.readLine();
			}
			
			while(line != null) {
				// Empty lines produce no row, and a quoted field can't span lines because each
				// line is parsed on its own.
				if (line.length() > 0) {
					List<String> oneLineData = new ArrayList<>();
					FSMState state = FSMState.FSM_STATE_FIELD_BEGIN;
					StringBuffer buffer = new StringBuffer();
					
					for (int i = 0; (state != FSMState.FSM_STATE_ERROR) && (i < line.length()); i++) {
						char c = line.charAt(i);
						
						switch(state) {
						case FSM_STATE_FIELD_BEGIN:
							if (c == '\"') {
								state = FSMState.FSM_STATE_QUOTE;
							} else if (c == '\\') {
								state = FSMState.FSM_STATE_ESCAPE;
							} else if (c == separtor) {
								oneLineData.add(buffer.toString());
								buffer = new StringBuffer();
							} else {
								state = FSMState.FSM_STATE_NORMAL;
								buffer.append(c);
							}
							break;
						case FSM_STATE_NORMAL:
							if (c == '\\') {
								state = FSMState.FSM_STATE_ESCAPE;
							} else if (c == '\"') {
								// A quote inside an unquoted field invalidates the whole line.
								state = FSMState.FSM_STATE_ERROR;
							} else if (c == separtor) {
								state = FSMState.FSM_STATE_FIELD_BEGIN;
								oneLineData.add(buffer.toString());
								buffer = new StringBuffer();
							} else {
								buffer.append(c);
							}
							break;
						// After a backslash, t, b, n, r and f become control characters, and any
						// other character, including a quote or the separator, is kept as it is.
						case FSM_STATE_ESCAPE:
							state = FSMState.FSM_STATE_NORMAL;
							
							if (c == 't') {
								buffer.append('\t');
							} else if (c == 'b') {
								buffer.append('\b');
							} else if (c == 'n') {
								buffer.append('\n');
							} else if (c == 'r') {
								buffer.append('\r');
							} else if (c == 'f') {
								buffer.append('\f');
							} else {
								buffer.append(c);
							}
							break;
						case FSM_STATE_QUOTE:
							// Quotes are never doubled to escape them: a second quote right after
							// the closing one is an error, so a quote inside a quoted field needs
							// a backslash before it.
							if (c == '\"') {
								state = FSMState.FSM_STATE_FIELD_END;
							} else if (c == '\\') {
								state = FSMState.FSM_STATE_QUOTE_ESCAPE;
							} else {
								buffer.append(c);
							}
							break;
						case FSM_STATE_QUOTE_ESCAPE:
							state = FSMState.FSM_STATE_QUOTE;

							if (c == 't') {
								buffer.append('\t');
							} else if (c == 'b') {
								buffer.append('\b');
							} else if (c == 'n') {
								buffer.append('\n');
							} else if (c == 'r') {
								buffer.append('\r');
							} else if (c == 'f') {
								buffer.append('\f');
							} else {
								buffer.append(c);
							}
							break;
						case FSM_STATE_FIELD_END:
							// Only a separator may follow a closing quote; a space or other text
							// makes the line invalid.
							if (c == separtor) {
								state = FSMState.FSM_STATE_FIELD_BEGIN;
								oneLineData.add(buffer.toString());
								buffer = new StringBuffer();
							} else {
								state = FSMState.FSM_STATE_ERROR;
							}
							break;
						default:
							break;
						}
					}

					// The last field has no separator after it, so it is added here. A line ending
					// in a separator yields a final empty field: a, gives a and empty.
					if ((state == FSMState.FSM_STATE_NORMAL) || (state == FSMState.FSM_STATE_FIELD_BEGIN) || (state == FSMState.FSM_STATE_FIELD_END)) {
						oneLineData.add(buffer.toString());
						data.add(oneLineData);
					}
				}
				
				line = reader.readLine();
			}
		} catch(Exception e) {
			e.printStackTrace();
			// Any read failure discards the rows already parsed, so the caller gets an empty list
			// rather than partial data.
			data.clear();
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		
		return data;
	}
}
