package com.project.posandroid.utils.repackaged.javax.sound.sampled;

/**
 * Control returned by SourceDataLine.getControl, named after javax.sound.sampled.FloatControl.
 */
public class FloatControl {
}
