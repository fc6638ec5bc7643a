package app.history;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * The CSV writer the history export uses (app/history/CsvExportCoroutine): it opens the file at a
 * path and writes one line per row, each field quoted when it holds a comma, a quote or a line
 * break. The caller closes it through its fields: writer is the file's writer, lineBuffer the line
 * being built, ownsWriter whether writer belongs to this one and is closed with it, closed whether it
 * has been closed.
 */
public final class CsvWriter {
    public Writer writer;
    public StringBuilder lineBuffer = new StringBuilder();
    public boolean ownsWriter = true;
    public boolean closed = false;

    public CsvWriter(String path, Charset charset) throws IOException {
        this.writer = new OutputStreamWriter(new FileOutputStream(path), charset);
    }

    /** Writes one row; nothing once the writer is closed. */
    public void writeRow(String[] row) {
        if (closed || writer == null) {
            return;
        }
        StringBuilder line = lineBuffer != null ? lineBuffer : new StringBuilder();
        line.setLength(0);
        for (int i = 0; i < row.length; i++) {
            if (i > 0) {
                line.append(',');
            }
            String field = row[i] == null ? "" : row[i];
            if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0
                    || field.indexOf('\r') >= 0) {
                line.append('"').append(field.replace("\"", "\"\"")).append('"');
            } else {
                line.append(field);
            }
        }
        line.append("\r\n");
        try {
            writer.write(line.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
