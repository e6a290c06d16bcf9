package com.albevo.combine.core.slot;

/**
 * A KY request from the KM layer: the Combine ad group to load, the view size in dp, the KM slot
 * code it is for and the boot state (cold or hot start) of a splash.
 */
public final class KyAdSlot {
    private final int groupId;
    private final int widthDp;
    private final int heightDp;
    private final String appPosition;
    private final int bootState;

    private KyAdSlot(Builder builder) {
        groupId = builder.groupId;
        widthDp = builder.widthDp;
        heightDp = builder.heightDp;
        appPosition = builder.appPosition;
        bootState = builder.bootState;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public String getAppPosition() {
        return appPosition;
    }

    public int getBootState() {
        return bootState;
    }

    /** Builds a KyAdSlot. */
    public static final class Builder {
        private int groupId;
        private int widthDp;
        private int heightDp;
        private String appPosition;
        private int bootState;

        public Builder setGroupId(int groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setWidthDp(int widthDp) {
            this.widthDp = widthDp;
            return this;
        }

        public Builder setHeightDp(int heightDp) {
            this.heightDp = heightDp;
            return this;
        }

        public Builder setAppPosition(String appPosition) {
            this.appPosition = appPosition;
            return this;
        }

        public Builder setBootState(int bootState) {
            this.bootState = bootState;
            return this;
        }

        public KyAdSlot build() {
            return new KyAdSlot(this);
        }
    }
}
