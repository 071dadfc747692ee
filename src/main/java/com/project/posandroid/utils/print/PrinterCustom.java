package com.project.posandroid.utils.print;

/**
 * Per the method docs, write targets the port opened by open, so call open first and close when
 * finished.
 */
public interface PrinterCustom {
    /**
     * Essa função é chamada para abrir uma COM de uma impressora específica.. ex ttyS0
     */
    void open();

    /**
     * Essa função é chamada para fechar a COM da impressora
     */
    void close();

    /**
     * Essa função é chamada para escrever na COM aberta
     */
    void write(byte[] data);

    /**
     * Essa função é chamada para abrir a gaveta no ponto de venda
     * @param value Pulso
     */
    void openGaveta(char[] value);
}
