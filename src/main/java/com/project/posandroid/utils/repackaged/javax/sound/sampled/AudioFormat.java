package com.project.posandroid.utils.repackaged.javax.sound.sampled;

/**
 * Audio format handed to SourceDataLine.open, named after javax.sound.sampled.AudioFormat.
 */
public class AudioFormat {
}
