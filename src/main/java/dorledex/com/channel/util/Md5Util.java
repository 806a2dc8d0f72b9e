/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters, or
 * null for null or blank input.
 */
package dorledex.com.channel.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 */
public class Md5Util {

    /**
     * 计算Md5摘要
     */
    public static String md5(String content) {
        return digest(content, "md5");
    }

    /**
     * 根据给出的内容，使用指定的摘要算法计算摘要后的结果，如果内容为空或摘要算法不可用，
     * 返回null
     */
    private static String digest(String content, String digestMethod) {
        String hex = null;
        // Blank input such as "  " returns null rather than the hash of the spaces.
        if (content == null || "".equals(content.trim())) {
            return hex;
        }
        // md5 always passes "md5", so this default never applies through the public method.
        if (digestMethod == null || "".equals(digestMethod.trim())) {
            digestMethod = "md5";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(digestMethod);
            digest.update(content.getBytes("UTF8"));
            hex = bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return hex;
    }

    /**
     * 将byte[]转换为十六进制字符串，每个字节先或上0x100再截取后两位，以保留前导0
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // For example, byte 0x0A becomes 0x10A, giving "10a" and then "0a"; byte -1 is masked
            // to 255, giving 0x1FF, "1ff" and then "ff".
            hex.append(Integer.toHexString(0x100 | (bytes[i] & 0xff))
                    .substring(1, 3));
        }
        return hex.toString();
    }
}
