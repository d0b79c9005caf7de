// Stand-in for the Android BLE manager library (com.blakequ.bluetooth_manager_lib), not served on Maven Central:
// which characteristic to subscribe to.
package com.blakequ.bluetooth_manager_lib.connect;

import java.util.UUID;

public class BluetoothSubScribeData {
    private final UUID characteristicUuid;

    private BluetoothSubScribeData(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public static class Builder {
        private UUID characteristicUuid;

        public Builder setCharacteristicUuid(UUID uuid) {
            characteristicUuid = uuid;
            return this;
        }

        public BluetoothSubScribeData build() {
            return new BluetoothSubScribeData(characteristicUuid);
        }
    }
}
