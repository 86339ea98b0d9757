/*
 * Static helpers that tint, decode, resize, download, JPEG-compress, stack and capture Android
 * bitmaps, holding no state between calls. Stream decoding first buffers the whole stream through
 * readStreamToByte. That lets the bytes be decoded twice: once for bounds, then with the sample
 * size from calculateInSampleSize. zoomBitmapByWH fits an image inside a fixed box and recycles
 * its input. compressBitmapByQualityAndSize steps JPEG quality down until the output fits a byte
 * budget.
 */
package com.vallavia.maplib.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class BitmapProvider {

	private static final BitmapFactory.Options sBitmapOptionsCache = new BitmapFactory.Options();
	/**
	 * 给bitmap上了颜色
	 * 
	 * @param bitmap
	 * @param tintColor
	 * @return
	 */
	public static Bitmap tintBitmap(Bitmap bitmap, int tintColor) {
		// A null source yields null instead of throwing.
		if (bitmap == null) {
			return null;
		}
		// The new bitmap matches the source's size and config, so the source itself is left
		// unchanged and stays with the caller.
		Bitmap cpy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
		Canvas c = new Canvas(cpy);
		Paint p = new Paint();
		// SRC_IN keeps the tint only where the source has alpha, so every visible pixel takes
		// tintColor while transparent areas stay transparent.
		p.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
		c.drawBitmap(bitmap, 0, 0, p);
		return cpy;
	}
	/**
	 * 从输入流按目标尺寸采样解码图片
	 * 
	 * @param stream
	 * @param outWidth
	 * @param outHeight
	 * @return 读取失败时返回null
	 */

	public static Bitmap decodeBitmapFromStream(InputStream stream, int outWidth,
			int outHeight) {
		// The stream is buffered because BitmapFactory must read the data twice, once for bounds
		// and once for pixels, and a plain stream cannot be rewound; a read failure returns null
		// here.
		byte[] image = readStreamToByte(stream);
		if (image == null) {
			return null;
		}

		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeByteArray allocates no pixels and only fills outWidth
		// and outHeight, which calculateInSampleSize reads.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(image, 0, image.length, options);

		// Example: a 4000x3000 image requested at 1000x1000 gets a sample size of 4, so the decode
		// below yields about 1000x750.
		options.inSampleSize = calculateInSampleSize(options, outWidth, outHeight);
		// The flag must be cleared before the second pass, otherwise decodeByteArray would again
		// return no bitmap.
		options.inJustDecodeBounds = false;
		Bitmap bitmap;
		// Null if the bytes are not a decodable image.
		bitmap = BitmapFactory.decodeByteArray(image, 0, image.length, options);
		return bitmap;
	}
	
	/**
	 * Copies everything left in inStream into a byte array in 1024-byte chunks; the caller keeps
	 * ownership of inStream, which is not closed here.
	 */
	public static byte[] readStreamToByte(InputStream inStream) {
		ByteArrayOutputStream outStream = null;
		byte[] data = null;

		try {
			outStream = new ByteArrayOutputStream();
			int count = -1;

			byte[] buffer = new byte[1024];
			// read returns -1 only at end of stream, and only count bytes are written because a
			// read may fill the buffer partly.
			while ((count = inStream.read(buffer)) != -1) {
				outStream.write(buffer, 0, count);
			}
			// Reached only when the loop hits end of stream; any exception skips it, so data stays
			// null and the caller gets null, never a partial array.
			data = outStream.toByteArray();
		} catch (Exception ex) {

		} finally {

			try {
				if (outStream != null)
					outStream.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		return data;

	}

	/**
	 * Works from the bounds already stored in options, so options must come from a bounds-only
	 * decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		// A size of 1 means no downsampling and is kept when both sides already fit, e.g. 800x600
		// asked at 1000x1000.
		int inSampleSize = 1;
		// Both requested sizes must be nonzero whenever this branch runs, since the integer
		// divisions below throw ArithmeticException on zero.
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) width / (float) reqWidth);
			// heightRatio holds the rounded width ratio and widthRatio the rounded height ratio;
			// the choice below compares truncated ratios, so 4000x3000 at 1000x1000 compares 4
			// with 3 and returns heightRatio, round(4.0) = 4.
			final int widthRatio = Math.round((float) height / (float) reqHeight);
			// 按整数比率较大的一边选取inSampleSize的值
			inSampleSize = width / reqWidth > height / reqHeight ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	
	/**
	 * 对图片进行缩放处理，使用了best算法
	 * 
	 * @param bm
	 *            原始位图
	 * @param newW
	 *            欲缩放至的目标宽度
	 * @param newH
	 *            欲缩放至的目标高度
	 * @return 目标图片
	 */
	public static Bitmap zoomBitmapByWH(Bitmap bm, int newW, int newH) {
		// Scales bm with its aspect ratio kept until one side touches the newW x newH box, then
		// centers it on a transparent ARGB_8888 canvas of exactly that size; bm is recycled, so
		// callers must not use it afterwards. Sizes equal to the box on either side fall through
		// to the last branch.
		int w = bm.getWidth();
		int h = bm.getHeight();
		Bitmap alignedOld = null;
		Paint paint = new Paint();

		/** 按比例缩放后居中绘制到目标尺寸的透明画布上 **/
		if (w < newW && h < newH) { // w < newW && h < newH
			// 图片宽高都小于矩形框宽高，则对宽高较大的(按比率)与矩形框同处理
			float wScale = (float) newW / w;
			// Example: 200x100 into 400x400 gives wScale 2 and hScale 4; the smaller factor, 2, is
			// the one that keeps the whole image inside the box.
			float hScale = (float) newH / h;
			if (wScale < hScale) {
				if ((h * wScale) <= newH) { // 缩放比率小的图片的缩放后高度小于矩形框的高度则可以使用宽参考建行对齐处理
					// Continuing the example, the image becomes 400x200 and is drawn at y = (400 -
					// 200) / 2 = 100, leaving transparent bands of 100 above and below.
					alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (h * wScale), true);
					// The output starts as a new ARGB_8888 bitmap that CLEAR sets fully
					// transparent, so the margins around the centered image stay see-through;
					// every branch below repeats these steps.
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);

					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
					// Recycling frees the pixels of the input and of the scaled intermediate once
					// drawn, leaving output as the only usable bitmap.
					bm.recycle();
					alignedOld.recycle();
					return output;
				} else {
					// The width hScale / wScale * newW equals w * newH / h, so filling the box
					// height keeps the aspect ratio; the result is centered horizontally.
					alignedOld = Bitmap.createScaledBitmap(bm, (int) (hScale / wScale * newW), newH, true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				}
			} else {
				// hScale is the smaller factor here, so the height fills the box and the width w *
				// hScale is centered horizontally.
				if (w * hScale <= newW) { // 同上
					alignedOld = Bitmap.createScaledBitmap(bm, (int) (w * hScale), newH, true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				} else {
					// wScale / hScale * newH equals h * newW / w, so filling the box width keeps
					// the aspect ratio.
					alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (wScale / hScale * newH), true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				}
			}
		} else if (w < newW && h > newH) { // w < newW && h > newH
			// 图片宽度小于矩形框的长度但是高度又大于矩形框的高度，优先考虑高度
			float wScale = (float) newW / w;
			// hScale is below 1 and wScale above 1, so w * hScale is always under newW; the image
			// shrinks to the box height and is centered horizontally.
			float hScale = (float) newH / h;
			if (w * hScale <= newW) { // 图片高度缩放后宽度小于矩形框的宽度，那么可以采取裁剪缩放宽度的比率
				alignedOld = Bitmap.createScaledBitmap(bm, (int) (w * hScale), newH, true);
				Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				// 下面这句是关键
				canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
				bm.recycle();
				alignedOld.recycle();
				return output;
			} else { // 图片宽度缩放后大于将截取的宽度
				alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (wScale / hScale * newH), true);
				Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				// 下面这句是关键
				canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
				bm.recycle();
				alignedOld.recycle();
				return output;
			}

		} else if (w > newW && h < newH) { // w > newW && h < newH
			// 图片宽度大于矩形框的长度但是高度又小于矩形框的高度，优先考虑高度
			float wScale = (float) newW / w;
			// Mirror of the previous case: wScale is below 1, so h * wScale stays under newH and
			// the image shrinks to the box width, centered vertically.
			float hScale = (float) newH / h;
			if ((h * wScale) <= newH) { // 图片宽度缩放后高度小于矩形框的高度，那么可以采取裁剪缩放高度的比率
				alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (h * wScale), true);
				Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				// 下面这句是关键
				canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
				bm.recycle();
				alignedOld.recycle();

				return output;
			} else { // 图片高度缩放后大于将截取的高度
				alignedOld = Bitmap.createScaledBitmap(bm, (int) (hScale / wScale * newW), newH, true);
				Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);

				// 下面这句是关键
				canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
				canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
				bm.recycle();
				alignedOld.recycle();
				return output;
			}

		} else { // w > newW && h > newH
			// 图片宽高都大于矩形框宽高，则长宽缩放比例较大的一边（按比率）与矩形框同处理
			float wScale = (float) newW / w;
			// Example: 800x400 into 200x200 gives wScale 0.25 and hScale 0.5, so the
			// height-cropping branch below is taken.
			float hScale = (float) newH / h;

			if (wScale > hScale) {
				// 裁剪宽度
				if (w * hScale <= newW) { // 图片宽度缩放后小于裁剪的矩形框宽度
					alignedOld = Bitmap.createScaledBitmap(bm, (int) (w * hScale), newH, true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				} else { // 图片宽度缩放后大于
					alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (wScale / hScale * newH), true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				}
			} else {

				// 裁剪高度
				if ((h * wScale) <= newH) { // 图片高度缩放后小于裁剪的矩形框高度
					// For that example h * wScale is 100, so the result is a 200x100 image drawn
					// at y = 50 on the 200x200 canvas.
					alignedOld = Bitmap.createScaledBitmap(bm, newW, (int) (h * wScale), true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, 0, (newH - alignedOld.getHeight()) / 2, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				} else { // 图片高度缩放后大于
					alignedOld = Bitmap.createScaledBitmap(bm, (int) (hScale / wScale * newW), newH, true);
					Bitmap output = Bitmap.createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(output);
					// 下面这句是关键
					canvas.drawColor(0x0, android.graphics.PorterDuff.Mode.CLEAR);
					canvas.drawBitmap(alignedOld, (newW - alignedOld.getWidth()) / 2, 0, paint);
					bm.recycle();
					alignedOld.recycle();
					return output;
				}
			}
		}

	}
	
	/**
	 * 获取网络图片
	 * 
	 * @param imageUri
	 * @return bitmap
	 */
	public static Bitmap getHttpBitmap(String imageUri) {
		// 获取网络图片
		Bitmap bitmap = null;
		URL myFileUrl = null;
		try {
			// A malformed URL is only printed and turns into a null return.
			myFileUrl = new URL(imageUri);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (myFileUrl == null) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
			// A timeout of zero means connect waits with no limit, and the whole download blocks
			// the calling thread, so this belongs off the main thread.
			conn.setConnectTimeout(0);
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			// decodeStream gives null for a body that is not an image, and any IOException also
			// leaves bitmap null.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 获取网络Bitmap
	 * 
	 * @param path
	 * @return
	 */
	public static Bitmap getBitMBitmap(String path) {
		Bitmap bitmap = null;
		try {
			// Works with any scheme URLConnection supports; MalformedURLException is an
			// IOException, so a bad path also ends in a null return.
			URL url = new URL(path);
			URLConnection conn = url.openConnection();
			conn.connect();
			InputStream in = conn.getInputStream();
			// The finally closes the stream even when decoding throws.
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public static byte[] compressBitmapQulity60AndSize200K(Bitmap bitmap) {
		// Because the loop lowers quality before its first attempt, this preset actually starts at
		// 50 with a 204800-byte limit.
		return compressBitmapByQualityAndSize(bitmap, 60, 200 * 1024);
	}
	
	public static byte[] compressBitmapQulity80AndSize500K(Bitmap bitmap) {
		// Starts at 70 with a limit of 512000 bytes.
		return compressBitmapByQualityAndSize(bitmap, 80, 500 * 1024);
	}

	/**
	 * 每次先把质量降低10再压缩，直到结果不超过size
	 * 
	 * @param bitmap
	 * @param quality
	 * @param size
	 */
	public static byte[] compressBitmapByQualityAndSize(Bitmap bitmap, int quality, int size) {
		byte[] imageBuffer = null;
		try {
			// imageBuffer starts null, so the loop runs at least once; with quality 80 it tries
			// 70, 60 and so on until an output has at most size bytes.
			while (null == imageBuffer || imageBuffer.length > size) {
				quality -= 10;
				// If no quality down to 0 fits, the next value is negative, Bitmap.compress
				// rejects it with an exception, and the method returns null.
				imageBuffer = bitmapCompress(bitmap, quality);
			}
		} catch (Exception e) {
			e.printStackTrace();
			imageBuffer = null;
		}
		return imageBuffer;
	}

	/**
	 * Encodes the whole bitmap as JPEG at the given quality into memory; exceptions from compress
	 * reach the caller, while a failure closing the in-memory stream is ignored.
	 */
	public static byte[] bitmapCompress(Bitmap bitmap, int quality) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			byte[] compressedImageBuffer = baos.toByteArray();
			return compressedImageBuffer;
		} finally {
			try {
				baos.close();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * 合并图片
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public static Bitmap mergeBitmap(Bitmap first, Bitmap second) {
		Bitmap mainBitmap = null;
		Bitmap topBitmap = null;
		int poisBitmapWidth = first.getWidth();
		int poisBitmapHeight = first.getHeight();
		// second is scaled so its width equals first's; e.g. first 100x50 and second 200x80 give
		// 0.5, so second becomes 100x40 and the result is 100x90.
		float widthScale = ((float) poisBitmapWidth / (float) second.getWidth());
		float heightScale = (float) widthScale;// 是说宽度放大多少倍，就应该讲高度也放大多少倍；因为开始图标是等比例缩放
		int topBitmapHeight = (int) (heightScale * second.getHeight());
		topBitmap = scaleBitmap(second, widthScale);
		// The result uses first's config; second is drawn directly below first at y =
		// first.getHeight(), and neither input is recycled.
		mainBitmap = Bitmap.createBitmap(poisBitmapWidth, poisBitmapHeight + topBitmapHeight, first.getConfig());
		Canvas canvas = new Canvas(mainBitmap);
		canvas.drawBitmap(first, new Matrix(), null);
		canvas.drawBitmap(topBitmap, 0, first.getHeight(), null);
		return mainBitmap;
	}
	/**
	 * 缩放bitmap
	 * 
	 * @param bitmap
	 * @param scale
	 * @return
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
		// Uses the same factor on both axes; the final true turns on filtering while scaling.
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 通过view得到位图
	 * 
	 * @param width
	 * @param height
	 * @param view
	 * @return
	 */
	public static Bitmap getScreenViewBitmap(int width, int height, View view) {
		// Width is forced to exactly width while height may shrink to the content up to height;
		// layout then places the view at the origin with its measured size.
		view.setDrawingCacheEnabled(true);
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.buildDrawingCache(true);
		// The bitmap is taken before the drawing cache is disabled, because disabling it discards
		// the cache.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		return bitmap;
	}

}
