// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): the logging configuration.
package com.elvishew.xlog;

public class LogConfiguration {
    final String tag;

    LogConfiguration(Builder builder) {
        tag = builder.tag;
    }

    public static class Builder {
        private String tag = "X-LOG";

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
