/*
 * A process-wide helper for app storage, created once through double-checked locking. It has three
 * parts: AES-encrypted text files in the app's private files directory, one Java-serialized Map at
 * persist/cache under the external files directory (read back through a class allow-list), and the
 * stored app version code in SharedPreferences.
 */
package com.neusoft.si.lib.lvrip.base.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.neusoft.si.base.core.helper.AppSystem;
import com.neusoft.si.base.core.utils.LogUtil;
import com.neusoft.si.lib.lvrip.base.singleton.AbsSingleton;
import com.neusoft.si.lib.lvrip.base.util.AesUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

/**
 * @ClassName FileStorage
 * @Description 文件读写
 **/
public final class FileStorage {

	private static final String TAG = "FileStorage";
	private static final String CACHE_FILE_PATH = "cache";
	private static final String PERSIST = "persist";

	/**
	 * Base64.DEFAULT adds a trailing newline, and padding for some lengths. Taking a fixed prefix
	 * leaves plain names without them. Changing either length renames the preferences file or key,
	 * and the stored version code is then lost.
	 */
	private static final String VERSION = Base64.encodeToString("version".getBytes(), Base64.DEFAULT).substring(0, 7);
	private static final String VERSION_CODE = Base64.encodeToString("version_code".getBytes(), Base64.DEFAULT).substring(0, 12);

	/**
	 * volatile is required so the double-checked locking in getStorage never hands out a partly
	 * constructed instance.
	 */
	private static volatile FileStorage storage;

	private final AesUtil aesUtil = AesUtil.getAesUtil();

	private FileStorage() {

	}

	public static FileStorage getStorage() {
		if (storage == null) {
			synchronized (FileStorage.class) {
				if (storage == null) {
					storage = new FileStorage();
				}
			}
		}
		return storage;
	}

	/**
	 * 将内容写入文件
	 * @param context
	 * @param filename
	 * @param content
	 */
	public void encodeFile(Context context, String filename, String content) {
		BufferedOutputStream outputStream = null;
		try {
			// MODE_PRIVATE truncates any existing file as soon as it is opened. If enCrypt then
			// returns null, the file is left empty.
			outputStream = new BufferedOutputStream(context.openFileOutput(filename, Context.MODE_PRIVATE));
			String encodeString = aesUtil.enCrypt(content);
			if (encodeString != null) {
				// String.getBytes uses the platform default charset, which matches
				// arrayOutputStream.toString() in decodeFile.
				outputStream.write(encodeString.getBytes());
				outputStream.flush();
			}
		} catch (Exception e) {
			// Failures are only printed, so the caller gets no signal that the write did not
			// happen.
			e.printStackTrace();
		} finally {
			closeStream(outputStream);
		}
	}

	/**
	 * 读取文件内容
	 * @param context
	 * @param filename
	 * @return String
	 */
	public String decodeFile(Context context, String filename) {
		BufferedInputStream inputStream = null;
		String decodeString = null;
		ByteArrayOutputStream arrayOutputStream = null;
		// The 4096-byte buffer is just the read chunk size; the loop collects the whole file
		// whatever its length.
		byte[] bytes = new byte[4096];
		try {
			inputStream = new BufferedInputStream(context.openFileInput(filename));
			arrayOutputStream = new ByteArrayOutputStream();
			int length;
			while ((length = inputStream.read(bytes)) != -1) {
				arrayOutputStream.write(bytes, 0, length);
				arrayOutputStream.flush();
			}
			decodeString = arrayOutputStream.toString();
			// The whole file content goes through deCrypt, so it must be exactly what encodeFile
			// wrote.
			decodeString = aesUtil.deCrypt(decodeString);
			return decodeString;
		} catch (Exception e) {
			// Any failure, including a file that does not exist, is logged and gives null.
			LogUtil.d(TAG, e.toString());
			decodeString = null;
		} finally {
			closeStream(arrayOutputStream);
			closeStream(inputStream);
		}
		return decodeString;
	}

	/**
	 * 删除文件
	 * @param context
	 * @param filename
	 */
	public void deleteFile(Context context, String filename) {
		// The boolean result of Context.deleteFile is ignored, so a missing file is not reported.
		context.deleteFile(filename);
	}

	/**
	 * 关闭流
	 * @param closeable
	 */
	private void closeStream(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存对象信息到文件 cache
	 *
	 * @param context
	 * @param obj
	 */
	public void createPersistFile(Context context, Map<String, Object> obj) {
		// Both persist methods use this one path, so each write replaces the whole previously
		// saved map.
		File file = new File(context.getExternalFilesDir(PERSIST) + File.separator + CACHE_FILE_PATH);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(file));
			// A value that is not Serializable raises NotSerializableException. That is an
			// IOException, so it is only printed here.
			oos.writeObject(obj);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			closeStream(oos);
		}

	}

	/**
	 * 从文件 cache 读取对象
	 *
	 * @param context
	 * @return
	 */
	public Map recoverPersistFile(Context context) {
		File file = new File(context.getExternalFilesDir(PERSIST) + File.separator + CACHE_FILE_PATH);
		Map obj;
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(file)) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Every class in the stream, including those of nested fields and map entries,
					// passes through here before any instance is built. So one disallowed class
					// anywhere aborts the whole read.
					Class<?> cls = super.resolveClass(desc);
					if (!isPersistableClass(cls)) {
						throw new InvalidClassException(desc.getName(), "Unexpected class in persist file");
					}
					return cls;
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					// Dynamic proxy classes are rejected outright, whatever interfaces they list.
					throw new InvalidClassException("Unexpected proxy class in persist file");
				}
			};
			// A root object that is not a Map throws ClassCastException, which the catch below
			// turns into null.
			obj = (Map) ois.readObject();
		} catch (Exception e) {
			LogUtil.d(TAG, e.toString());
			obj = null;
		} finally {
			closeStream(ois);
		}
		return obj;
	}

	private static boolean isPersistableClass(Class<?> cls) {
		// Arrays are unwrapped to their innermost component. For example, byte[][] becomes byte,
		// which is primitive and therefore accepted.
		while (cls.isArray()) {
			cls = cls.getComponentType();
		}
		if (cls.isPrimitive() || AbsSingleton.class.isAssignableFrom(cls)) {
			return true;
		}
		String name = cls.getName();
		if (name.startsWith("com.neusoft.si.")) {
			return true;
		}
		// The package is everything before the last dot. For java.util.HashMap$Node this gives
		// "java.util", so nested classes of allowed packages pass. A name with no dot gives "",
		// which is rejected. Subpackages other than java.util.concurrent are not covered by this
		// check.
		String pkg = name.substring(0, Math.max(name.lastIndexOf('.'), 0));
		return "java.lang".equals(pkg) || "java.util".equals(pkg)
				|| "java.util.concurrent".equals(pkg) || "java.math".equals(pkg);
	}

	/**
	 * 判断文件是否存在
	 *
	 * @param context
	 * @param filename
	 * @return
	 */
	public boolean isFileExists(Context context, String filename) {
		// Only lists the private internal files directory, so it never sees the external
		// persist/cache file. The name match ignores case.
		String[] fileList = context.fileList();
		boolean isExists = false;
		for (String list : fileList) {
			if (filename.equalsIgnoreCase(list)) {
				isExists = true;
				break;
			}
		}
		return isExists;
	}

	public void initVersionCode(Context context) {
		// VERSION names the preferences file and VERSION_CODE the key inside it; getVersionCode
		// reads the same pair.
		SharedPreferences sp = context.getSharedPreferences(VERSION, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		int versionCode = AppSystem.getVersionCode(context);
		// apply() writes to disk asynchronously, but the value can be read back at once from the
		// same process.
		editor.putInt(VERSION_CODE, versionCode).apply();
	}

	public int getVersionCode(Context context) {
		SharedPreferences sp = context.getSharedPreferences(VERSION, Context.MODE_PRIVATE);
		// Returns 0 when initVersionCode has never run on this install.
		int prev = sp.getInt(VERSION_CODE, 0);
		return prev;
	}
}
