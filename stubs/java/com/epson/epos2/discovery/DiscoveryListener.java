/* Stand-in for Epson ePOS2's com.epson.epos2.discovery.DiscoveryListener (printer SDK, plain stand-in): told of each device found. */
package com.epson.epos2.discovery;

public interface DiscoveryListener {

    void onDiscovery(DeviceInfo deviceInfo);
}
