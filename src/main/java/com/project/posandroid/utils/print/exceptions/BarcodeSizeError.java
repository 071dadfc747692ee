/*
 * A checked exception, so callers must catch or declare it; its message is optional.
 */
package com.project.posandroid.utils.print.exceptions;

public class BarcodeSizeError extends Exception
{
    public BarcodeSizeError() {}
    public BarcodeSizeError(String msg)
    {
        super(msg);
    }
}
