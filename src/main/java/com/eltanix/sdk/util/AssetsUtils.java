package com.eltanix.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class AssetsUtils {
	private static final String TAG = "AssetsUtil_TSP_Eltanix";

	/**
	 * Returns true (copy needed) unless resDir's version.txt has the same MD5 as the asset's. A
	 * missing local file gives a null MD5 and so also returns true. resDir is joined without a
	 * separator, so it must end with one.
	 */
	public static boolean verifyNeedUpdate(Context context,String assretsName,String resDir)
	{
		Log.d(TAG, "verifyNeedUpdate assretsName="+assretsName+", resDir="+resDir);

		try
		{
			String SD_Md5 = FileUtils.getFileMD5(new File(resDir+assretsName+ "/version.txt"));
			String assert_md5 = FileUtils.getFileMD5InputStream(context.getResources().getAssets().open(assretsName + "/version.txt"));
			Log.d(TAG, assretsName + "/version.txt, SD_Md5=" + SD_Md5+",  assert_md5="+assert_md5);
			if(SD_Md5 != null && SD_Md5.equals(assert_md5))
			{
				Log.d(TAG, "NO NEED UPDATE");
				return false;
			}
			else
			{
				Log.d(TAG, "NEED TO UPDATE");
				return true;
			}
		}
		catch (IOException e)
		{
			Log.d(TAG, "IOException e="+e);
			Log.d(TAG, "assert version not exist ,return true,NEED TO UPDATE");
			return true;
		}
	}

	/**
	 * 复制assets中整个Folder中的文件
	 *
	 * @param context
	 *            上下文
	 * @param Folder
	 *            assets中的路径
	 * @param savePath
	 *            保存路径
	 */
	public static void copyAssetsFolder(Context context, String Folder, String savePath) {
		Log.d(TAG, "copyAssetsFloder assets="+Folder+", savePath="+savePath);

		// Files land in savePath/Folder. Only one level is copied, and each entry is opened as a
		// file, so one IOException stops the rest of the loop.
		String saveFolderFullPath = savePath + "/" + Folder;

		File folderFullPath = new File(saveFolderFullPath);

		// A plain file with the target directory's name is removed so that mkdirs can create the
		// directory.
		if (folderFullPath.isFile()) {
			folderFullPath.delete();
		}

		if (!folderFullPath.exists()) {

			boolean createStatus = folderFullPath.mkdirs();
			Log.d(TAG, "mkdirs:" + folderFullPath.getAbsolutePath());
			if (createStatus == true) {
				Log.d(TAG, "create ok ");
			}

		}

		try {

			// 获得assets中Folder目录下文件列表
			String[] assetsFileArray = context.getResources().getAssets()
					.list(Folder);

			// 遍歷文件
			for (String fileName : assetsFileArray) {
				Log.d(TAG, "Copy Assets's File Name=" + fileName);
				copyFile(context, Folder + "/" + fileName, saveFolderFullPath,
						fileName);
			}
		} catch (IOException e) {
			Log.e(TAG, "Copy folder error FolderName="+Folder + e);
		} catch (NullPointerException e) {
			Log.e(TAG, "Copy folder error FolderName="+Folder);
		}
	}

	/**
	 * Skips the copy only when the existing file's MD5 equals the asset's. Any exception is logged
	 * and swallowed, so callers cannot tell whether the copy happened.
	 */
	public static void copyFileMd5(Context context, String assets,
			String savePath, String fileName) {
		boolean is_exists = false;

		try {
			String filename = savePath + "/" + fileName;

			if( (new File(filename)).exists()) {
				String assets_md5 = assets;
				Log.d("women", "file name="+filename+", assets name="+assets);
				String file_md5 = FileUtils.getFileMD5(new File(filename));

				InputStream  is;

				is = context.getResources().getAssets().open(assets_md5);
				String assets_md5_str = FileUtils.getFileMD5InputStream(is);
				is.close();
				Log.d("women", "getmd5 ok ");
				if (file_md5 != null && file_md5.equals(assets_md5_str)) {
					is_exists = true;
				}


				if (is_exists) {
					Log.d(TAG, filename + "  has exists !"+savePath+"/"+assets);
					return;
				}
			}

			copyFile(context, assets, savePath, fileName);
		} catch (Exception e) {
			Log.e(TAG, "WARN:copy model files error"+savePath+"\t   "+assets+"   \tassertsName="+assets);
		}

	}

	private static void copyFile(Context context, String assets,
			String saveFolderFullPath, String file) throws IOException {

		String saveFileFullPath = saveFolderFullPath + "/" + file;

		// Overwrites any existing target. The loop ends when read returns -1 at end of stream.
		InputStream is = context.getResources().getAssets().open(assets);
		FileOutputStream fos = new FileOutputStream(saveFileFullPath);
		byte[] buffer = new byte[7168];
		int count = 0;
		while ((count = is.read(buffer)) > 0) {
			fos.write(buffer, 0, count);
		}
		fos.close();
		is.close();
	}

}
