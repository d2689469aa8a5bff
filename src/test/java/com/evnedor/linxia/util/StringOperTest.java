/*
 * Checks both directions of the comma-joined picture list, blanks included.
 */
package com.evnedor.linxia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;

import com.evnedor.linxia.db.biaoliao.BaoliaoFileModel;

/** The pictures of a report or a question travel as one comma-separated string. */
public class StringOperTest {
	@Test
	public void fileNamesJoinAndUrlsSplitOnCommas() {
		ArrayList<BaoliaoFileModel> files = new ArrayList<BaoliaoFileModel>();
		for (String name : new String[] { "a.jpg", " ", "b.jpg " }) {
			BaoliaoFileModel f = new BaoliaoFileModel();
			f.setFileName(name);
			files.add(f);
		}
		// The blank name " " is dropped and "b.jpg " is trimmed, leaving no trailing comma.
		assertEquals("a.jpg,b.jpg", StringOper.addSplit(files));
		assertArrayEquals(new String[] { "http://img.example/a.jpg", "http://img.example/b.jpg" },
				StringOper.CutStringWithURL("http://img.example/a.jpg, ,http://img.example/b.jpg,"));
		// A null string gives an empty array rather than null.
		assertEquals(0, StringOper.CutStringWithURL(null).length);
	}
}
