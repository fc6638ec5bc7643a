package t1;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * The CSV writer the history export uses (app/history/CsvExportCoroutine): it opens the file at a
 * path and writes one line per row, each field quoted when it holds a comma, a quote or a line
 * break. The caller closes it through its fields: a is the file's writer, d the line being built,
 * f whether a belongs to this writer and is closed with it, g whether it has been closed.
 */
public final class a_2 {
    public Writer a;
    public StringBuilder d = new StringBuilder();
    public boolean f = true;
    public boolean g = false;

    public a_2(String path, Charset charset) throws IOException {
        this.a = new OutputStreamWriter(new FileOutputStream(path), charset);
    }

    /** Writes one row; nothing once the writer is closed. */
    public void b(String[] row) {
        if (g || a == null) {
            return;
        }
        StringBuilder line = d != null ? d : new StringBuilder();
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
            a.write(line.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
