// Stand-in for the app's API server, which can't be had here: a small in-memory HTTP server on this
// machine for tests and the start command. It answers the routes the app calls (AuthApi, PetApi) with
// {code, msg, data} JSON, keeps users and each user's pets in memory and issues a token at each login
// and registration. It is not the real server.
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class PetApiServer private constructor(private val server: HttpServer) {
    private class User(val id: String, val phone: String, val password: String) {
        val pets = mutableListOf<JsonObject>()
    }

    private val gson = Gson()
    private val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, User>()

    /** The address the app's base-address setting points at. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** The pets the server holds for the user with [phone]; tests may add to them. */
    fun pets(phone: String): MutableList<JsonObject> = users.getValue(phone).pets

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val request = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        val route = "${exchange.requestMethod} ${exchange.requestURI.path}"
        when (route) {
            "POST /v1/auth/register" -> synchronized(users) {
                val phone = request.get("phone").asString
                if (users.containsKey(phone)) return reply(exchange, 409, "该手机号已注册", null)
                val user = User(UUID.randomUUID().toString(), phone, request.get("password").asString)
                users[phone] = user
                reply(exchange, 200, "ok", session(user))
            }
            "POST /v1/auth/login" -> {
                val user = users[request.get("phone").asString]
                if (user == null || user.password != request.get("password").asString) {
                    return reply(exchange, 401, "手机号或密码不正确", null)
                }
                reply(exchange, 200, "ok", session(user))
            }
            "GET /v1/pets", "POST /v1/pets" -> {
                val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                val user = bearer?.let { tokens[it] } ?: return reply(exchange, 401, "未登录", null)
                if (exchange.requestMethod == "GET") return reply(exchange, 200, "ok", gson.toJsonTree(user.pets.toList()))
                request.addProperty("id", UUID.randomUUID().toString())
                synchronized(user.pets) { user.pets += request }
                reply(exchange, 200, "ok", request)
            }
            else -> reply(exchange, 404, "not found", null)
        }
    }

    private fun session(user: User): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = user
        return JsonObject().apply {
            addProperty("access_token", token)
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 7200L)
            add("user", JsonObject().apply {
                addProperty("id", user.id)
                addProperty("phone", user.phone)
            })
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, msg: String, data: Any?) {
        val envelope = JsonObject().apply {
            addProperty("code", if (status == 200) 0 else status)
            addProperty("msg", msg)
            add("data", gson.toJsonTree(data))
        }
        val bytes = gson.toJson(envelope).encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts the server on a free port of this machine. */
        fun start(): PetApiServer {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            return PetApiServer(server).also { api ->
                server.createContext("/") { exchange -> exchange.use { api.handle(it) } }
                server.start()
            }
        }
    }
}
