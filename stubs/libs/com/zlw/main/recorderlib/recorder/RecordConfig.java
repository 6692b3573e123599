// Stand-in for ZlwAudioRecorder's RecordConfig (com.zlw.main.recorderlib.recorder), which no registry
// here serves: the format and the folder of the next recording. The platform's MediaRecorder has no
// MP3 encoder, so the MP3 format records AAC (ADTS), which Android's players read whatever the name.
package com.zlw.main.recorderlib.recorder;

import java.io.File;

public class RecordConfig {

    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }

    private RecordFormat format = RecordFormat.MP3;
    private String recordDir = new File(System.getProperty("java.io.tmpdir"), "Record").getPath() + File.separator;

    public RecordFormat getFormat() {
        return format;
    }

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    /** The folder as it was set; the default ends with a separator. */
    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
