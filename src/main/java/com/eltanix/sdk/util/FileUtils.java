/*
 * Reads whole files into byte arrays in several ways (a plain read loop, a buffered copy, a file
 * channel and a memory map) and computes MD5 hex strings of files or streams. The methods share no
 * state, and each opens and closes its own stream or channel. The three static readers log an
 * IOException's stack trace and rethrow it, while the two MD5 methods catch every exception and
 * return null.
 */
package com.eltanix.sdk.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public final class FileUtils {

    /**
     * 取数据.
     *
     * @param fpath the path
     * @return the content, or null if the file is too large
     * @throws IOException if the file could not be completely read
     */
    @Deprecated
    public byte[] getContent(String fpath) throws IOException{  
        // The array is sized from File.length before reading; if the file has shrunk by then, off
        // ends short and IOException is raised, while bytes appended later are not read.
        File f = new File(fpath);
        byte[] data = null;
        long clen = f.length();
        // A length above Integer.MAX_VALUE cannot index a byte array, so null is returned without
        // opening the file.
        if(clen > Integer.MAX_VALUE)  {
            System.out.println("file too big...");  
            return null;  
        }  
        FileInputStream in;
        in = new FileInputStream(f);

        data = new byte[(int)clen];  
        int off = 0;
        int bytesRead;
        try {
            // read may return fewer bytes than asked, so off advances by each count until the
            // array is full or read returns -1.
            while(off < data.length && (bytesRead = in.read(data, off, data.length - off)) >= 0) {
                off += bytesRead;  
            }
        } finally {
            in.close();
        }
        if (off != data.length) { 
            throw new IOException("Could not completely read file "+f.getName());  
        }  
        return data;  
    }
    
    public static byte[] toByteArray(String filename) throws IOException { 

        File f = new File(filename);
        if (!f.exists()) { 
            throw new FileNotFoundException(filename); 
        } 

        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f.length());
        BufferedInputStream in = null; 
        try { 
            in = new BufferedInputStream(new FileInputStream(f)); 
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size]; 
            int len = 0; 
            // Copies in 1024-byte chunks until read returns -1; an empty file yields an empty
            // array, and a file longer than the initial capacity just grows the output stream.
            while (-1 != (len = in.read(buffer, 0, buf_size))) { 
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray(); 
        } catch (IOException e) { 
            e.printStackTrace(); 
            throw e; 
        } finally { 
            try { 
                if (in != null) { 
                    in.close(); 
                }
            } catch (IOException e) { 
                e.printStackTrace(); 
            } 
            // Closing a ByteArrayOutputStream has no effect, so the array returned above stays
            // valid.
            bos.close(); 
        } 
    }

    public static byte[] toByteArray2(File file) throws IOException {

        if (!file.exists()) {
            throw new FileNotFoundException(file.getName());
        }
        byte[] buffer = null;
        FileInputStream fis = null;
        FileChannel fc = null;
        try {
            fis = new FileInputStream(file);
            fc = fis.getChannel();
            // The buffer is sized once from the channel size. The loop stops when read returns 0
            // (buffer full) or -1 (end of file), and array() hands back the whole backing array; a
            // 10-byte file fills 10 bytes, and the next read returns 0.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) fc.size());
            while (fc.read(byteBuffer) > 0) {
            }
            buffer = byteBuffer.array();
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                // The channel and the stream are closed in separate try blocks, so a failure
                // closing one still lets the other close.
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    public static byte[] toByteArray3(String filename) throws IOException {

        FileChannel fc = null;
        try {
            // Maps the whole file read-only, and load asks for it to be brought into memory before
            // the bytes are copied out.
            fc = new RandomAccessFile(filename, "r").getChannel();
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY,
                    0, fc.size()).load();
            System.out.println(byteBuffer.isLoaded());
            byte[] result = new byte[(int) fc.size()];
            // The copy starts at position 0; for an empty file remaining is 0, and an empty array
            // is returned.
            if (byteBuffer.remaining() > 0) {
                byteBuffer.get(result, 0, byteBuffer.remaining());
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得文件的MD5值
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // Anything that is not a regular file, such as a directory or a missing path, gives null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // The digest is read as a positive BigInteger and printed in base 16, so leading zero
            // nibbles are dropped: a digest whose first byte is 0x0A starts with 'a', and the
            // string can be shorter than 32 characters.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return bigInt.toString(16);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            try {
                if (in != null)
                    in.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获得输入流的MD5值
     */
    public static String getFileMD5InputStream(InputStream in) {

        // Reads the stream to its end in 8192-byte chunks and closes it in the finally block, so
        // the caller's stream is consumed and closed on every path.
        MessageDigest digest = null;

        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");

            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }

            BigInteger bigInt = new BigInteger(1, digest.digest());
            return bigInt.toString(16);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        finally {
            try {
                in.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
