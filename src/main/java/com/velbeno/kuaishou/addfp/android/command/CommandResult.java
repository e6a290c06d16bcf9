/*
 * Holds a command's outcome as an integer result code with success and error messages, and its
 * toString prints all three fields for logging.
 */
package com.velbeno.kuaishou.addfp.android.command;

public class CommandResult {

    public int result;
    public String successMsg;

    public String errorMsg;

    public CommandResult(int result, String successMsg, String errorMsg) {
        this.result = result;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "CommandResult{" +
                "result=" + result +
                ", successMsg='" + successMsg + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
