/* Stand-in for a message packet of the maker's sync (long-connection) SDK (not served): written from
   common/util/CommonUtils2's calls (a packet of protocol version 5). */
package packet

class Packet {
    val protoVersion = 5
    var data: ByteArray? = null
}
