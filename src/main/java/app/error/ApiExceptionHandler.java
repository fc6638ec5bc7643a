/*
 * Logs exceptions at debug level under the ApiExceptionHandler tag and always answers false. I/O
 * failures are logged, as is anything other than ApiException2; a CancellationException also logs
 * its non-null cause.
 */
package app.error;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;

import app.ixlatix.ApiException2;
import app.ixlatix.ExceptionHandler;
import app.util2.Logger;

import org.jetbrains.annotations.NotNull;

public final class ApiExceptionHandler implements ExceptionHandler<NewsApi> {
    @Override
    public Boolean handleException(@NotNull Exception e) {
        if (e instanceof SocketTimeoutException
                || e instanceof UnknownHostException
                || e instanceof IOException) {
            Logger.debug("handle unknown exception: " + e, "ApiExceptionHandler");
        } else if (!(e instanceof ApiException2)) {
            Logger.debug("handle unknown exception: " + e, "ApiExceptionHandler");
            // A CancellationException with a cause gets a second log entry for that cause.
            if (e instanceof CancellationException && e.getCause() != null) {
                Logger.debug("handle unknown exception: " + e.getCause(), "ApiExceptionHandler");
            }
        }
        return false;
    }
}
