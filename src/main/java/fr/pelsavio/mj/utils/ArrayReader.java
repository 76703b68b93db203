/*
 * Parses a bracketed, comma-separated list of non-negative integers, possibly nested such as
 * [1,[2,3]], from a character stream into nested Lists of Integers. readIntegerArray resets the
 * shared static scanner state and starts the recursive read. That read pulls tokens from
 * readNextToken, which keeps one character of lookahead in lastCharRead. Because all of that state
 * is static, the entry point is synchronized. Any syntax error makes the whole result null.
 */
package fr.pelsavio.mj.utils;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ArrayReader {

	private static enum Token {
		LEFT_BRACKET,
		NUMBER,
		COMMA,
		RIGHT_BRACKET,
		END,
		ERROR
	};

	private static InputStreamReader reader;
	private static Token token;
	private static int tokenValue;
	/**
	 * One character of lookahead: each token leaves the first character after it here, and the
	 * next call starts from it.
	 */
	private static int lastCharRead;

	private static void readNextToken() {
		try {
			// Skips whitespace; the space set by readIntegerArray makes the first call read its
			// first real character here.
			while ((lastCharRead == ' ') || (lastCharRead == '\t') || (lastCharRead == '\r') || (lastCharRead == '\n')) {
				lastCharRead = reader.read();
			}
			
			switch(lastCharRead) {
			case -1:
				token = Token.END;
				lastCharRead = reader.read();
				break;
			case '[':
				token = Token.LEFT_BRACKET;
				lastCharRead = reader.read();
				break;
			case ']':
				token = Token.RIGHT_BRACKET;
				lastCharRead = reader.read();
				break;
			case ',':
				token = Token.COMMA;
				lastCharRead = reader.read();
				break;
			case '0':
			case '1':
			case '2':
			case '3':
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				token = Token.NUMBER;
				// Digits accumulate left to right: 4 then 2 gives 4, then 42.
				tokenValue = lastCharRead - '0';
				lastCharRead = reader.read();
				while ((lastCharRead >= '0') && (lastCharRead <= '9')) {
					tokenValue = tokenValue * 10 + lastCharRead - '0';
					lastCharRead = reader.read();
				}

				break;
			default:
				// Any other character, such as a minus sign, is left unconsumed and ends parsing
				// with an error.
				token = Token.ERROR;
			}
		} catch(Exception e) {
			e.printStackTrace();
			token = Token.ERROR;
		}
	}

	/**
	 * Returns an Integer, a List, or null on any error. A list needs at least one item, so []
	 * yields null, because its first item read finds a right bracket.
	 */
	private static Object read() {
		Object item = null;
		
		readNextToken();
		if (token == Token.LEFT_BRACKET) {
			List<Object> array = new ArrayList<>();
			
			item = array;
			do {
				Object subItem = read();
				
				if (subItem == null) {
					item = null;
					break;
				} else {
					array.add(subItem);
					
					readNextToken();
					if (token == Token.RIGHT_BRACKET) {
						break;
					} else if (token != Token.COMMA) {
						item = null;
						break;
					}
				}
			} while(true);
		} else if (token == Token.NUMBER) {
			item = Integer.valueOf(tokenValue);
		}
		
		return item;
	}

	public synchronized static List<?> readIntegerArray(InputStreamReader reader) {
		token = null;
		lastCharRead = ' ';
		ArrayReader.reader = reader;
		Object result = read();
		
		// A bare number at the top level parses but is rejected here; nothing after the closing
		// bracket is read.
		if (result instanceof List<?>) {
			return (List<?>)result;
		}
		
		return null;
	}
}
