/*
 * Checks that CacheFileUtils.loadBitmap decodes the PNG stored in the images directory under the
 * name it derives from the URL, and that a URL with no such file gives null.
 */
package com.norbevik.mpwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.norbevik.mpwall.support.CacheFileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

// real decoding, so that a missing file gives no bitmap
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheFileUtilsTest extends WallTestSupport {
	@Test
	public void loadBitmapReadsTheIconStoredUnderTheHashedUrl() throws Exception {
		// The name must be exactly what loadBitmap computes for the URL loaded below; changing how
		// that name is derived breaks this test.
		File file = new File(CacheFileUtils.getImagesDir(), "6855a7e4c94f840e7c1c8ba9bc0bdb3d.dat");
		FileOutputStream out = new FileOutputStream(file);
		// The bitmap is 3 by 2, so a width of 3 proves this file was decoded and not some other.
		Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertEquals(3, CacheFileUtils.loadBitmap("http://Icons.Example/A.png").getWidth());
		assertNull(CacheFileUtils.loadBitmap("http://icons.example/none.png"));
	}
}
