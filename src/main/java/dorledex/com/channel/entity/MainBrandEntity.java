/*
 * Holds one main brand: its logo image address and its name.
 */
package dorledex.com.channel.entity;

/**
 * 主力品牌
 */
public class MainBrandEntity {
    private String objectLogo;

    private String objectName;

    public String getObjectLogo() {
        return objectLogo;
    }

    public String getObjectName() {
        return objectName;
    }
}
