package com.project.posandroid.utils.repackaged.javax.sound.sampled;

/**
 * Playback line using the same method names as javax.sound.sampled.SourceDataLine.
 */
public interface SourceDataLine extends DataLine{
    public void open(AudioFormat format);
    public void start();
    public void drain();
    public void write(byte[] buffer,int offset, int length);
    public void stop();
    public void close();
    public FloatControl getControl(String gain);
}
