/* Stand-in for Epson ePOS2's com.epson.epos2.discovery.FilterOption (printer SDK, plain stand-in): what a discovery looks for. */
package com.epson.epos2.discovery;

public class FilterOption {

    private int deviceType;
    private int epsonFilter;

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getEpsonFilter() {
        return epsonFilter;
    }

    public void setEpsonFilter(int epsonFilter) {
        this.epsonFilter = epsonFilter;
    }
}
