// Stand-in of the host.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;

import java.nio.charset.StandardCharsets;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        int x = v;
        for (; (x & ~0x7F) != 0; x >>>= 7) b.writeByte(x & 0x7F | 0x80);
        b.writeByte(x);
    }, b -> {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift > 28) throw new IllegalStateException("VarInt too big");
            byte x = b.readByte();
            v |= (x & 0x7F) << shift;
            if ((x & 0x80) == 0) return v;
        }
    });
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
        byte[] u = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(b, u.length);
        b.writeBytes(u);
    }, b -> {
        byte[] u = new byte[VAR_INT.decode(b)];
        b.readBytes(u);
        return new String(u, StandardCharsets.UTF_8);
    });

    /**
     * Sends the value as a UTF-8 JSON string, where the game's fromCodec writes it as NBT.
     */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return STRING_UTF8.map(s -> codec.decode(JsonParser.parseString(s)), v -> codec.encode(v).toString());
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        StreamCodec<ByteBuf, T> c = fromCodec(codec);
        return StreamCodec.of(c::encode, c::decode);
    }
}
