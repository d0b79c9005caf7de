// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// scan and connection settings.
package com.blakequ.bluetooth_manager_lib;

/**
 * Holds ten scan and connection settings, copied from its Builder at build time; a setting never
 * set stays zero or false. Only the scan timeout, the connect timeout and the maximum connection
 * count can be read back.
 */
public class BleParamsOptions {
    private final long scanTimeout;
    private final long scanInterval;
    private final long scanPeriod;
    private final int connectTimeout;
    private final boolean filterEnabled;
    private final int maxConnectCount;
    private final long reconnectTime;
    private final int reconnectMaxTimes;
    private final int reconnectStrategy;
    private final int reconnectStepTimes;

    private BleParamsOptions(Builder b) {
        scanTimeout = b.scanTimeout;
        scanInterval = b.scanInterval;
        scanPeriod = b.scanPeriod;
        connectTimeout = b.connectTimeout;
        filterEnabled = b.filterEnabled;
        maxConnectCount = b.maxConnectCount;
        reconnectTime = b.reconnectTime;
        reconnectMaxTimes = b.reconnectMaxTimes;
        reconnectStrategy = b.reconnectStrategy;
        reconnectStepTimes = b.reconnectStepTimes;
    }

    public long getScanTimeout() {
        return scanTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxConnectCount() {
        return maxConnectCount;
    }

    public static class Builder {
        private long scanTimeout;
        private long scanInterval;
        private long scanPeriod;
        private int connectTimeout;
        private boolean filterEnabled;
        private int maxConnectCount;
        private long reconnectTime;
        private int reconnectMaxTimes;
        private int reconnectStrategy;
        private int reconnectStepTimes;

        public Builder setScanTimeout(long v) { scanTimeout = v; return this; }

        public Builder setScanInterval(long v) { scanInterval = v; return this; }

        public Builder setScanPeriod(long v) { scanPeriod = v; return this; }

        public Builder setConnectTimeout(int v) { connectTimeout = v; return this; }

        public Builder setFilterEnabled(boolean v) { filterEnabled = v; return this; }

        public Builder setMaxConnectCount(int v) { maxConnectCount = v; return this; }

        public Builder setReconnectTime(long v) { reconnectTime = v; return this; }

        public Builder setReconnectMaxTimes(int v) { reconnectMaxTimes = v; return this; }

        public Builder setReconnectStrategy(int v) { reconnectStrategy = v; return this; }

        public Builder setReconnectStepTimes(int v) { reconnectStepTimes = v; return this; }

        public BleParamsOptions build() {
            return new BleParamsOptions(this);
        }
    }
}
