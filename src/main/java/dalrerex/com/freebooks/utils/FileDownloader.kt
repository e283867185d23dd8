/*
 * Downloads a book's file through the shared Retrofit interface into the app's download directory,
 * streaming the body to disk and reporting progress percentages on the Main dispatcher.
 * downloadBook must run in a coroutine and returns the written File, or throws HttpException for
 * an unsuccessful response or a null body.
 */
package dalrerex.com.freebooks.utils

import dalrerex.com.freebooks.GlobalApp
import dalrerex.com.freebooks.model.BookNew
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.awaitResponse

class FileDownloader(private val book: BookNew) {

    suspend fun downloadBook(progressCallback: (Int) -> Unit): File {
        val response = GlobalApp.getInstance().getRetroFitApiInterface().getZip(book.fileNew.url).awaitResponse()
        val body = response.body()
        val downloadDir = File(GlobalApp.getInstance().downloadedFilePath)
        // mkdir creates only the last directory level, so the parent path must already exist.
        if (!downloadDir.exists()) {
            downloadDir.mkdir()
        }

        // Any URL containing .epub anywhere, such as one with a query string after it, gets .epub,
        // and every other URL gets .pdf.
        val formatName = if (book.fileNew.url.contains(".epub")) ".epub" else ".pdf"

        // A failed response or null body stops here with HttpException, thrown inside the Main
        // dispatcher block.
        if (!response.isSuccessful || body == null) {
            withContext(Dispatchers.Main) {
                throw HttpException(response)
            }
        }

        // The file is named by book id, so downloading the same book again overwrites the earlier
        // file.
        val file = File(downloadDir, "${book.id}$formatName")
        var bytesDownloaded: Long = 0

        body.byteStream().use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesRead = input.read(buffer)
                val totalSize = body.contentLength()

                while (bytesRead != -1) {
                    output.write(buffer, 0, bytesRead)
                    bytesDownloaded += bytesRead
                    // Progress is the percent of contentLength read so far; for example, 4096 of
                    // 16384 bytes gives 25. An unknown or zero length reports 0 until the end.
                    val progress = if (totalSize > 0) (bytesDownloaded * 100 / totalSize).toInt() else 0
                    publishProgress(progressCallback, progress)

                    bytesRead = input.read(buffer)
                }

                // Sent once after all bytes are written
                publishProgress(progressCallback, 101)
            }
        }

        return file
    }

    /**
     * Each call suspends until the callback has run on the Main dispatcher.
     */
    private suspend fun publishProgress(callback: (Int) -> Unit, progress: Int) {
        withContext(Dispatchers.Main) {
            callback(progress)
        }
    }
}
