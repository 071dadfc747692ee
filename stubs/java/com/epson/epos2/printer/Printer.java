/* Stand-in for Epson ePOS2's com.epson.epos2.printer.Printer (printer SDK, plain stand-in): the app only declares a field of this type. */
package com.epson.epos2.printer;

public class Printer {
}
