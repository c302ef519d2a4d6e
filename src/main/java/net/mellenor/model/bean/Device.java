/*
 * Describes one device: a numeric id and a string deviceId, a name, front and side camera fields,
 * RTMP and HLS stream addresses for each camera, an introduction, create and update time strings,
 * a status and two numeric codes. Every field is a plain property with a getter and a setter and
 * no checks.
 */
package net.mellenor.model.bean;

public class Device {
    /**
     * id : 3
     * deviceId : d/pip/54edde
     * deviceName : 挖机-003
     * deviceFrontCamera :
     * deviceSideCamera :
     * deviceFrontRtmpUrl : d/pip/54edde/rtmp/front
     * deviceSideRtmpUrl : d/pip/54edde/rtmp/side
     * deviceFrontHlsUrl : d/pip/54edde/hls/front
     * deviceSideHlsUrl : d/pip/54edde/hls/side
     * deviceIntroduction : 哈弗-H5
     * deviceType :
     * createString : 2018-07-02 00:56:11
     * updateString : 2018-07-01 19:11:55
     * status: normal
     * deviceState : 1
     */

    private int id;
    /**
     * A string key kept apart from the numeric id above, which is an int and reads 0 when unset.
     */
    private String deviceId;
    private String deviceName;
    private String deviceFrontCamera;
    private String deviceSideCamera;
    /**
     * Stream addresses form a front/side by RTMP/HLS grid; in the sample each is the deviceId
     * followed by /rtmp or /hls and then /front or /side, for example d/pip/54edde/hls/side, so
     * they are paths rather than full addresses.
     */
    private String deviceFrontRtmpUrl;
    private String deviceSideRtmpUrl;
    private String deviceFrontHlsUrl;
    private String deviceSideHlsUrl;
    private String deviceIntroduction;
    /**
     * Create and update times are kept as text in the sample's yyyy-MM-dd HH:mm:ss layout; nothing
     * here parses them.
     */
    private String createString;
    private String updateString;
    /**
     * A free string (normal in the sample) kept next to the numeric deviceState.
     */
    private String status;
    /**
     * deviceState is a boxed Integer and can be null, while deviceType is a primitive int that
     * defaults to 0, so a missing type cannot be told apart from type 0.
     */
    private Integer deviceState;
    private int deviceType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceFrontCamera() {
        return deviceFrontCamera;
    }

    public void setDeviceFrontCamera(String deviceFrontCamera) {
        this.deviceFrontCamera = deviceFrontCamera;
    }

    public String getDeviceSideCamera() {
        return deviceSideCamera;
    }

    public void setDeviceSideCamera(String deviceSideCamera) {
        this.deviceSideCamera = deviceSideCamera;
    }

    public String getDeviceFrontRtmpUrl() {
        return deviceFrontRtmpUrl;
    }

    public void setDeviceFrontRtmpUrl(String deviceFrontRtmpUrl) {
        this.deviceFrontRtmpUrl = deviceFrontRtmpUrl;
    }

    public String getDeviceSideRtmpUrl() {
        return deviceSideRtmpUrl;
    }

    public void setDeviceSideRtmpUrl(String deviceSideRtmpUrl) {
        this.deviceSideRtmpUrl = deviceSideRtmpUrl;
    }

    public String getDeviceFrontHlsUrl() {
        return deviceFrontHlsUrl;
    }

    public void setDeviceFrontHlsUrl(String deviceFrontHlsUrl) {
        this.deviceFrontHlsUrl = deviceFrontHlsUrl;
    }

    public String getDeviceSideHlsUrl() {
        return deviceSideHlsUrl;
    }

    public void setDeviceSideHlsUrl(String deviceSideHlsUrl) {
        this.deviceSideHlsUrl = deviceSideHlsUrl;
    }

    public String getDeviceIntroduction() {
        return deviceIntroduction;
    }

    public void setDeviceIntroduction(String deviceIntroduction) {
        this.deviceIntroduction = deviceIntroduction;
    }

    public String getCreateString() {
        return createString;
    }

    public void setCreateString(String createString) {
        this.createString = createString;
    }

    public String getUpdateString() {
        return updateString;
    }

    public void setUpdateString(String updateString) {
        this.updateString = updateString;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns null when unset; unboxing it straight into an int throws NullPointerException.
     */
    public Integer getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(Integer deviceState) {
        this.deviceState = deviceState;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }
}
