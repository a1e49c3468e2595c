/*
 * Scans a Shift_JIS file one character at a time to pull the name and modelInfo attribute values
 * out of its first model tag, without a full XML parser. readFile drives the scan, getTagInfo
 * recognises the tag name, getModelAttribute walks the attribute words, and getAttribute reads one
 * quoted value into the shared buffers. The two flags and two buffers are instance state, so
 * callers should call clearFlag before each readFile when one reader is reused.
 */
package jp.co.melrodex.bio.cadlive.old.v2_0.XML.util.misc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * BiocadHolderReader【インデックス用ファイル読み込みクラス】
 *
 */
public class BiocadHolderReader {
	private static final String MODEL = "model";
	private static final String MODEL_NAME = "name";
	private static final String MODEL_INFO = "modelInfo";
	/**
	 * Caps how many characters getModelAttribute and getAttribute each read per call, which bounds
	 * the scan of a tag that never closes.
	 */
	private static final int BUFFER_MAX = 128;

	private boolean tagModelName = false;
	private boolean tagModelInfo = false;
	private String modelNameBuff = "";
	private String modelInfoBuff = "";

	/**
	 * getModelNameBuff()【アクセサ】
	 *
	 * @return modelNameBuff
	 */
	public String getModelNameBuff() {
		return modelNameBuff;
	}

	/**
	 * getModelInfoBuff()【アクセサ】
	 *
	 * @return modelInfoBuff
	 */
	public String getModelInfoBuff() {
		return modelInfoBuff;
	}

	/**
	 * clearFlag()【タグ検出フラグ初期化】
	 */
	public void clearFlag() {
		// Only the flags are reset here; modelNameBuff and modelInfoBuff keep the last values
		// stored, so a file with no name attribute reports the previous file's values.
		tagModelName = false;
		tagModelInfo = false;
	}

	/**
	 * readFile()【ファイル読み込み実行】
	 * 
	 * @param file
	 * @return IndexSchema
	 */
	public IndexSchema readFile(File file, String dataPath) {
		boolean tagOn = false;
		InputStreamReader fr = null;
		try {
			fr = new InputStreamReader(new FileInputStream(file), "SJIS");
			LineNumberReader lnr = new LineNumberReader(fr);
			StringBuffer tag = new StringBuffer();
			// read returns -1 at end of file, and the ch > 0 test also stops at a NUL character.
			// Spaces and newlines are dropped, so the tag text never contains them.
			for (int ch = lnr.read(); ch > 0; ch = lnr.read()) {
				if (ch == '\n' || ch == ' ') {
					continue;
				} else if (ch == '<') {
					tag.setLength(0);
					tagOn = true;
				} else if (ch == '>') {
					tag.setLength(0);
					tagOn = false;
				} else {
					if (tagOn) {
						tag.append((char) ch);
						// The tag text is tested after every appended character, so a match
						// happens as soon as the letters read so far spell model in any case. The
						// attribute scan then continues from the same reader position.
						if (getTagInfo(lnr, tag)) {
							tagOn = false;
						}
					}
					if (tagModelName && tagModelInfo) {
						break;
					}
				}
			}

			lnr.close();
			fr.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (modelNameBuff == null)
			return null;

		// Exceptions above are only printed, so the schema is still built from whatever the
		// buffers hold; xmlFile keeps the file's name without its directory.
		IndexSchema schema = new IndexSchema();
		schema.modelName = modelNameBuff;
		schema.modelInfo = modelInfoBuff;
		schema.xmlFile = file.getName();
		return schema;
	}

	private boolean getTagInfo(LineNumberReader lnr, StringBuffer tag) {
		if (tag.length() < 1)
			return false;

		String tagName = tag.toString().toUpperCase();
		// Only the first model tag is handled, because getModelAttribute sets tagModelName before
		// it reads anything.
		if (!tagModelName) {
			if (tagName.equals(MODEL.toUpperCase())) {
				getModelAttribute(lnr);
				return true;
			}
		}
		return false;
	}

	private boolean getModelAttribute(LineNumberReader lnr) {
		StringBuffer attribute = new StringBuffer();
		int ch;
		tagModelName = true;

		try {
			ch = lnr.read();
			// buffcount counts only the reads in this loop, not the characters consumed inside
			// getAttribute. A space or newline clears the word, so each word is compared from its
			// start, and the word name in name="x" triggers getAttribute.
			for (int buffcount = 0; ch > 0; ch = lnr.read(), buffcount++) {
				if (buffcount >= BUFFER_MAX)
					break;
				if (ch == '\n' || ch == ' ') {
					attribute.setLength(0);
					continue;
				} else if (ch == '>') {
					// Reaching '>' ends the tag; the method returns false on every path and
					// getTagInfo ignores the result.
					return false;
				}
				attribute.append((char) ch);

				if (attribute.length() >= 1
						&& MODEL_NAME.equals(attribute.toString())) {
					if (getAttribute(lnr, MODEL_NAME)) {
						attribute = new StringBuffer();
					}
				} else if (attribute.length() >= 1
						&& MODEL_INFO.equals(attribute.toString())) {
					if (getAttribute(lnr, MODEL_INFO)) {
						attribute = new StringBuffer();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean getAttribute(LineNumberReader lnr, String tagHeader) {
		StringBuffer attribute = new StringBuffer();
		boolean readOn = false;
		boolean checkOn = false;
		int ch;
		try {
			// Trace for the text after name of  = "Abc": the space is skipped, '=' sets checkOn,
			// the next space is skipped, the first quote sets readOn, A, b and c are appended, and
			// the closing quote ends the loop with Abc. Inside the quotes spaces are kept but
			// newlines are dropped.
			ch = lnr.read();
			for (int buffcount = 0; ch > 0; ch = lnr.read(), buffcount++) {
				if (buffcount >= BUFFER_MAX)
					break;
				// 閉じ引用符で値の読み込み終了
				if (ch == '"' && readOn)
					break;
				if (ch == '\n' || (!readOn && ch == ' ')) {
					continue;
				} else if (!readOn && (ch == '<' || ch == '>')) {
					return false;
				} else if (ch == '=') {
					checkOn = true;
				} else if (readOn || checkOn) {
					if (ch == '"' && checkOn) {
						readOn = true;
					} else if (checkOn && readOn) {
						attribute.append((char) ch);
					}
				} else {
					// Any other character before the value means the word was not followed by '=',
					// so reading stops with an empty value.
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty value leaves both buffers unchanged and reports failure.
		if (attribute == null || attribute.length() <= 0) {
			return false;
		}

		if (tagHeader.equals(MODEL_NAME)) {
			modelNameBuff = attribute.toString();
		} else if (tagHeader.equals(MODEL_INFO)) {
			modelInfoBuff = attribute.toString();
		} else {
			return false;
		}

		return true;
	}
}
