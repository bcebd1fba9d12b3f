/*
 * Stand-in for the Pangolin ad SDK (not the real SDK): only the members this module calls.
 * A load answers at once; the network's and the viewer's part is played by a test or a run
 * through the listeners kept here.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * These setters drop their values, so the slot keeps only the code id, unlike the real
         * builder.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
