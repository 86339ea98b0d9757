package com.eltanix.sdk.util;

public final class MathUtils {

  /**
   * 根据short字节大小设置高低位.
   * @param val     the short value
   * @return        the two bytes, high byte first
   */  
    public static byte[] shortToByteArray(short val) {
        // High byte first. For example, 0x1234 gives {0x12, 0x34}.
        byte[] buffer = new byte[2];
        for (int i = 0; i < buffer.length; i++) {
            int offset = (buffer.length - 1 - i) * 8;
            buffer[i] = (byte) ((val >>> offset) & 0xff);
        }
        return buffer;
    }
    /**
     * Reads 16-bit little-endian samples, where size is in bytes and must be even. Returns
     * 2*sum/size, which is the mean absolute sample. For example, size 4 with samples 100 and -300
     * gives 800/4 = 200. The low byte is added unsigned, as in arr2int.
     */
    public static  int  getLevel(byte[] data,int offset,int size)
    {
        int result = 0;
        
        for (int i = offset; i < (offset+size);i+=2)
        {

            int val = (data[i] & 0xFF) + (data[i+1] << 8);

            val = Math.abs(val);
            
            result += val;
        }
        
        result *= 2;

        result /= size;
        
        return result;
    }
    public static int getAvgEnergy(int [] value)
    {
        int result = 0;

        for (int i = 0; i < value.length;i++)
        {
            int val = (int)value[i];

            val = Math.abs(val);

            result += val;
        }

        // An empty array divides by zero and throws ArithmeticException.
        result /= value.length;
        return result;
    }

    // 低字节在前的两个字节转换为有符号short值
    public static int arr2int(byte low, byte high){
        // For example, low 0x34 and high 0x12 give 0x1234, and low 0xFE and high 0xFF give -2.
        return (short) (low & 0xFF | high << 8);
    }

    public static  int[] convertToInt(byte[] buffer)
    {
        if (null == buffer || 0 == buffer.length)
        {
            return null;
        }
        else
        {
            // The buffer length must be even. An odd length reads one past the end on the last
            // pair.
            int[] data = new int[buffer.length/2];
            for (int index = 0; index < buffer.length; index+=2)
            {
                data[index/2] =  arr2int(buffer[index],buffer[index+1]);
            }
            return data;
        }
    }

}
