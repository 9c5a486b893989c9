// Stand-in for the xlog logging library (com.elvishew:xlog, not served here): where log lines go.
package com.elvishew.xlog.printer;

public interface Printer {
    void println(int logLevel, String tag, String msg);
}
