/*
 * A checked exception with an optional message and an optional cause.
 */
package com.project.posandroid.utils.print.exceptions;

public class ConnectionException extends Exception
{
    public ConnectionException() {}
    public ConnectionException(String msg)
    {
        super(msg);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace is reported too.
     */
    public ConnectionException(String msg, Throwable e)
    {
        super(msg,e);
    }
}
