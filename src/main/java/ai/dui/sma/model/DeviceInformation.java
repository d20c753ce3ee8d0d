package ai.dui.sma.model;

/**
 * The earphone's information: product id, serial number, name, firmware version and address.
 */
public class DeviceInformation {
    private String productId;
    private String serialNumber;
    private String name;
    private String version;
    private String address;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "DeviceInformation{productId=" + productId + ", serialNumber=" + serialNumber + ", name=" + name
                + ", version=" + version + ", address=" + address + "}";
    }
}
