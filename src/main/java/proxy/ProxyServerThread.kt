/*
 * Forwards HTTP and CONNECT traffic, giving each accepted client its own daemon thread so that a
 * slow client never blocks accept.
 */
package proxy

import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import kotlin.concurrent.thread

/**
 * An HTTP proxy on the port: CONNECT requests get a tunnel to their host, other requests are sent
 * on to the host of their absolute URL. One thread serves each client; interrupt() closes the
 * server socket, which ends run().
 */
class ProxyServerThread(private val port: Int) : Thread("proxy-$port") {

  private val server = ServerSocket()

  override fun run() {
    try {
      // reuseAddress has to be set before bind to take effect; it lets a restart rebind a port
      // still in TIME_WAIT.
      server.reuseAddress = true
      server.bind(InetSocketAddress(port))
      while (!isInterrupted) {
        val client = server.accept()
        thread(isDaemon = true) { client.use { serve(it) } }
      }
    } catch (e: IOException) {
      // Closing the socket from interrupt() makes accept throw, and that expected case is not
      // printed.
      if (!isInterrupted) e.printStackTrace()
    } finally {
      server.close()
    }
  }

  override fun interrupt() {
    super.interrupt()
    // Closing the socket here is what wakes a thread blocked in accept, since interruption alone
    // does not.
    server.close()
  }

  private fun serve(client: Socket) {
    val input = client.getInputStream()
    val head = readHead(input) ?: return
    val (method, target) = head.substringBefore("\r\n").split(" ")
    if (method == "CONNECT") {
      // Example: CONNECT host:443 splits at the last colon into host and 443.
      Socket(target.substringBeforeLast(':'), target.substringAfterLast(':').toInt()).use { upstream ->
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
        relay(client, input, upstream)
      }
    } else {
      val uri = URI(target)
      Socket(uri.host, if (uri.port > 0) uri.port else 80).use { upstream ->
        val path = uri.rawPath.ifEmpty { "/" } + (uri.rawQuery?.let { "?$it" } ?: "")
        // The absolute URL in the request line is swapped for its path and query, so path /a with
        // query b=1 is sent as /a?b=1, and an empty path becomes /. ISO-8859-1 writes each char
        // back as the byte it was read from.
        upstream.getOutputStream().write(head.replaceFirst(target, path).toByteArray(Charsets.ISO_8859_1))
        relay(client, input, upstream)
      }
    }
  }

  /** Copies the client's bytes up and the host's bytes back until the host closes. */
  private fun relay(client: Socket, input: InputStream, upstream: Socket) {
    thread(isDaemon = true) {
      runCatching {
        input.copyTo(upstream.getOutputStream())
        // Half-closing tells the host the client is done, while the host's reply still flows back.
        upstream.shutdownOutput()
      }
    }
    runCatching { upstream.getInputStream().copyTo(client.getOutputStream()) }
  }

  /** The request line and headers, up to the blank line; null if the client closes first. */
  private fun readHead(input: InputStream): String? {
    val head = StringBuilder()
    while (!head.endsWith("\r\n\r\n")) {
      val b = input.read()
      if (b < 0) return null
      // Each byte becomes one char, which matches the ISO-8859-1 encoding used when the head is
      // forwarded.
      head.append(b.toChar())
    }
    return head.toString()
  }

}
