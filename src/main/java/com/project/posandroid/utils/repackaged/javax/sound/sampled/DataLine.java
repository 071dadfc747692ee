package com.project.posandroid.utils.repackaged.javax.sound.sampled;

/**
 * Base of SourceDataLine, named after javax.sound.sampled.DataLine.
 */
public interface DataLine {
}
