/*
 * Creates, checks, deletes and writes files under a fixed storage root held in SDPATH, which every
 * method prefixes to the name it receives. write2SDFromInput creates the directory and the file,
 * then copies an input stream into it in 4 KB chunks, reporting each chunk to an optional
 * listener.
 */
package com.selverix.domain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	FileDownloadListener mFileDownloadListener = null;

	private String SDPATH;

	public FileUtils() {
		SDPATH = "/storage/sdcard1/";
	}

	public void setFileDownloadListener(FileDownloadListener fileDownloadListener) {
		mFileDownloadListener = fileDownloadListener;
	}

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * createNewFile returns false without error when the file already exists, and the file is
	 * still returned.
	 */
	public File creatSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * mkdir creates only the last directory level, so the parent must already exist; its result is
	 * ignored.
	 */
	public File creatSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		dir.mkdir();
		return dir;
	}
	
	public boolean isFileExist(String fileName){
		File file = new File(SDPATH + fileName);
		return file.exists();
	}
	
	public void deleteFile(String fileName) {
		File file = new File (SDPATH + fileName);
		file.delete();
	}

	/**
	 * path must end with a separator, since the file name is appended directly. Returns null if
	 * the file could not be created, or, after deleting the partly written file, on a read or
	 * write error.
	 */
	public File write2SDFromInput(String path,String fileName,InputStream input){
		File file = null;
		OutputStream output = null;
		try{
			creatSDDir(path);
			file = creatSDFile(path + fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[4 * 1024];
			int len;
			// The listener gets each chunk's size, not a running total: 10000 bytes read in full
			// buffers arrive as 4096, 4096 and 1808. The input stream is left open for the caller.
			while((len = input.read(buffer)) != -1){
				output.write(buffer, 0, len);
				if (mFileDownloadListener != null)
					mFileDownloadListener.setSize(len);
			}
			output.flush();
		}
		catch(Exception e){
			e.printStackTrace();
			if (file != null)
				file.delete();
			file = null;
		}
		finally{
			try{
				output.close();
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		return file;
	}

	public interface FileDownloadListener {
		void setSize(int size);
	}
}
