package app.ads

/** The kind of network the device is on, as the server-side bid request (BidRequestLoader) reports it. */
enum class NetworkType {
    NT_ETHERNET, NT_VPN, NT_WIFI, NT_5G, NT_4G, NT_3G, NT_2G, NT_UNKNOWN, NT_NO
}
