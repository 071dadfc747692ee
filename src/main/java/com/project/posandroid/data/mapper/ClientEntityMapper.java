/*
 * Converts client records between four forms: the entity, the domain Client, the Realm-stored
 * ClientRealm and the raw ClientsRaw. Only the entity-to-domain path normalises data, by replacing
 * null strings with empty ones and turning non-positive ids into 0. Every other conversion copies
 * values straight across, nulls included. Realm rows built from raw data get a fresh id from the
 * highest id already stored, so that conversion needs the Realm instance passed in. Each
 * conversion copies its own subset of fields, so a chain of conversions can drop values; for
 * example, a ClientsRaw built from a ClientRealm has no address.
 */
package com.project.posandroid.data.mapper;

import com.project.posandroid.data.entity.ClientEntity;
import com.project.posandroid.data.model.ClientRealm;
import com.project.posandroid.data.rest.entity.raw.ClientsRaw;
import com.project.posandroid.domain.model.Client;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ClientEntityMapper {

    /**
     * Maps each entity in list order. A null element becomes an empty Client rather than being
     * skipped, and the list itself must be non-null.
     */
    public static List<Client> transformClientListMapper(List<ClientEntity> clientEntityList) {
        List<Client> clientList = new ArrayList<>();
        for (ClientEntity clientsEntity : clientEntityList) {
            clientList.add(tranformClientMapper(clientsEntity));
        }

        return clientList;
    }

    /**
     * A null entity yields a default Client. Otherwise every string field falls back to an empty
     * string, so a Client from this path holds no null strings.
     */
    private static Client tranformClientMapper(ClientEntity clientEntity) {
        Client client = new Client();
        if (clientEntity == null){
            return client;
        }

        // The company id set here is assigned again by the null-checked step further down, so its
        // final value is the entity's company id, or an empty string when it has none.
        client.setCompanyid(clientEntity.getComCompaniesId());
        // Ids of zero or below are stored as 0; for example, an entity id of -3 gives 0, while 17
        // stays 17.
        if (clientEntity.getId() > 0) {
            client.setId(clientEntity.getId());
        } else {
            client.setId(0);
        }

        if (clientEntity.getName() != null) {
            client.setName(clientEntity.getName());
        } else {
            client.setName("");
        }

        if (clientEntity.getAddress() != null) {
            client.setAddress(clientEntity.getAddress());
        } else {
            client.setAddress("");
        }

        if (clientEntity.getDepartment() != null) {
            client.setDepartment(clientEntity.getDepartment());
        } else {
            client.setDepartment("");
        }

        if (clientEntity.getProvince() != null) {
            client.setProvince(clientEntity.getProvince());
        } else {
            client.setProvince("");
        }

        if (clientEntity.getDistrict() != null) {
            client.setDistrict(clientEntity.getDistrict());
        } else {
            client.setDistrict("");
        }

        if (clientEntity.getRzSocial() != null) {
            client.setRzSocial(clientEntity.getRzSocial());
        } else {
            client.setRzSocial("");
        }

        // The person-type flag is copied without any default.
        client.setFlagTypePerson(clientEntity.getFlagTypePerson());

        if (clientEntity.getLastname() != null) {
            client.setLastname(clientEntity.getLastname());
        } else {
            client.setLastname("");
        }

        if (clientEntity.getDni() != null) {
            client.setDni(clientEntity.getDni());
        } else {
            client.setDni("");
        }

        if (clientEntity.getRuc() != null) {
            client.setRuc(clientEntity.getRuc());
        } else {
            client.setRuc("");
        }

        if (clientEntity.getEmail() != null) {
            client.setEmail(clientEntity.getEmail());
        } else {
            client.setEmail("");
        }

        if (clientEntity.getPhone() != null) {
            client.setPhone(clientEntity.getPhone());
        } else {
            client.setPhone("");
        }

        if (clientEntity.getComCompaniesId() != null) {
            client.setCompanyid(clientEntity.getComCompaniesId());
        } else {
            client.setCompanyid("");
        }

        // Total consume and last sale are strings here, so a missing value becomes empty text
        // rather than a zero.
        if (clientEntity.getTotalConsume() != null) {
            client.setTotal_consume(clientEntity.getTotalConsume());
        } else {
            client.setTotal_consume("");
        }

        if (clientEntity.getLastSale() != null) {
            client.setLast_sale(clientEntity.getLastSale());
        } else {
            client.setLast_sale("");
        }

        if (clientEntity.getDateBirth() != null) {
            client.setDateBirth(clientEntity.getDateBirth());
        } else {
            client.setDateBirth("");
        }

        return client;
    }

    /**
     * Copies the domain client into a new ClientRealm with the same id. The sales and offline
     * flags are always set to false, whatever produced the Client.
     */
    public static ClientRealm transformClientRealmMapper(Client client) {
        ClientRealm clientRealm = new ClientRealm();
        clientRealm.setId(client.getId());
        clientRealm.setName(client.getName());
        clientRealm.setCompanyid(client.getCompanyid());
        clientRealm.setDni(client.getDni());
        clientRealm.setEmail(client.getEmail());
        clientRealm.setRuc(client.getRuc());
        clientRealm.setLastname(client.getLastname());
        clientRealm.setPhone(client.getPhone());
        clientRealm.setTotal_consume(client.getTotal_consume());
        clientRealm.setLast_sale(client.getLast_sale());
        clientRealm.setAddress(client.getAddress());
        clientRealm.setAddress(client.getAddress());
        clientRealm.setRzSocial(client.getRzSocial());
        clientRealm.setFlagTypePerson(client.getFlagTypePerson());
        // The domain dateBirth goes into the row's dateBirthDay field, and the row-to-domain
        // mapping reads it back from that same field.
        clientRealm.setDateBirthDay(client.getDateBirth());
        clientRealm.setDepartment(client.getDepartment());
        clientRealm.setProvince(client.getProvince());
        clientRealm.setDistrict(client.getDistrict());
        clientRealm.setSales(false);
        clientRealm.setOffline(false);

        return clientRealm;
    }

    /**
     * Overload for Realm query results. It iterates the live results in query order, so it must
     * run on the Realm's thread while the Realm they came from is open.
     */
    public static List<Client> transformClientListMapper(RealmResults<ClientRealm> clientRealms) {
        List<Client> clients = new ArrayList<>();
        for (ClientRealm clientRealm : clientRealms) {
            clients.add(transformClientMapper(clientRealm));
        }

        return clients;
    }

    /**
     * Copies fields without null checks, so a null in the stored row stays null in the Client,
     * unlike the entity mapping above.
     */
    public static Client transformClientMapper(ClientRealm clientRealm) {

        Client client = new Client();
        client.setId(clientRealm.getId());
        client.setName(clientRealm.getName());
        client.setCompanyid(clientRealm.getCompanyid());
        client.setDni(clientRealm.getDni());
        client.setEmail(clientRealm.getEmail());
        client.setRuc(clientRealm.getRuc());
        client.setLastname(clientRealm.getLastname());
        client.setPhone(clientRealm.getPhone());
        client.setTotal_consume(clientRealm.getTotal_consume());
        client.setLast_sale(clientRealm.getLast_sale());
        client.setRzSocial(clientRealm.getRzSocial());
        client.setAddress(clientRealm.getAddress());
        client.setFlagTypePerson(clientRealm.getFlagTypePerson());
        client.setDateBirth(clientRealm.getDateBirthDay());
        client.setDepartment(clientRealm.getDepartment());
        client.setProvince(clientRealm.getProvince());
        client.setDistrict(clientRealm.getDistrict());

        return client;
    }

    /**
     * Ignores the raw id and assigns the next free one instead. The object is not stored here, so
     * two calls on the same Realm before the first result is saved return the same id.
     */
    public static ClientRealm transformClientRawMapper(ClientsRaw clientsRaw, Realm realmTransaction) {
        ClientRealm clientRealm = new ClientRealm();
        // Realm's max returns null on an empty table. With no stored clients the new id is 1, and
        // with a highest id of 41 it is 42.
        Number maxID = realmTransaction.where(ClientRealm.class).max("id");
        // The new id is always one above the current maximum, so gaps left below it are never
        // reused.
        int proximaIdClient = (maxID == null) ? 1 : maxID.intValue() + 1;

        clientRealm.setId(proximaIdClient);
        clientRealm.setName(clientsRaw.getName());
        clientRealm.setCompanyid(clientsRaw.getComCompaniesId());
        clientRealm.setDni(clientsRaw.getDni());
        clientRealm.setEmail(clientsRaw.getEmail());
        clientRealm.setRuc(clientsRaw.getRuc());
        clientRealm.setLastname(clientsRaw.getLastname());
        clientRealm.setPhone(clientsRaw.getPhone());
        clientRealm.setTotal_consume(clientsRaw.getTotalConsume());
        clientRealm.setLast_sale(clientsRaw.getLastSale());
        // Unlike the domain-to-Realm path, the offline and sales flags come from the raw data
        // instead of being forced to false.
        clientRealm.setOffline(clientsRaw.isOffline());
        clientRealm.setSales(clientsRaw.isSales());
        clientRealm.setDateBirthDay(clientsRaw.getDateBirth());
        clientRealm.setDepartment(clientsRaw.getDepartment());
        clientRealm.setProvince(clientsRaw.getProvince());
        clientRealm.setDistrict(clientsRaw.getDistrict());

        return clientRealm;
    }

    /**
     * Keeps the raw id. The rzSocial, address, person type, total consume and last sale fields are
     * not copied, so they keep whatever a new ClientEntity holds.
     */
    public static ClientEntity transformClientsEntityMapper(ClientsRaw clientsRaw) {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setId(clientsRaw.getId());
        clientEntity.setName(clientsRaw.getName());
        clientEntity.setComCompaniesId(clientsRaw.getComCompaniesId());
        clientEntity.setDni(clientsRaw.getDni());
        clientEntity.setEmail(clientsRaw.getEmail());
        clientEntity.setRuc(clientsRaw.getRuc());
        clientEntity.setLastname(clientsRaw.getLastname());
        clientEntity.setPhone(clientsRaw.getPhone());
        clientEntity.setDateBirth(clientsRaw.getDateBirth());
        clientEntity.setDepartment(clientsRaw.getDepartment());
        clientEntity.setProvince(clientsRaw.getProvince());
        clientEntity.setDistrict(clientsRaw.getDistrict());

        return clientEntity;
    }

    /**
     * Copies rzSocial, address and person type from the stored row, but not total consume, last
     * sale or the offline and sales flags.
     */
    public static ClientEntity transformClientsMapper(ClientRealm clientRealm) {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setId(clientRealm.getId());
        clientEntity.setName(clientRealm.getName());
        clientEntity.setComCompaniesId(clientRealm.getCompanyid());
        clientEntity.setDni(clientRealm.getDni());
        clientEntity.setEmail(clientRealm.getEmail());
        clientEntity.setRuc(clientRealm.getRuc());
        clientEntity.setRzSocial(clientRealm.getRzSocial());
        clientEntity.setAddress(clientRealm.getAddress());
        clientEntity.setLastname(clientRealm.getLastname());
        clientEntity.setPhone(clientRealm.getPhone());
        clientEntity.setFlagTypePerson(clientRealm.getFlagTypePerson());
        clientEntity.setDateBirth(clientRealm.getDateBirthDay());
        clientEntity.setDepartment(clientRealm.getDepartment());
        clientEntity.setProvince(clientRealm.getProvince());
        clientEntity.setDistrict(clientRealm.getDistrict());

        return clientEntity;
    }

    /**
     * Same field set as the row-to-entity mapping, with the domain Client as the source.
     */
    public static ClientEntity transformToClientEntity(Client client) {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setId(client.getId());
        clientEntity.setName(client.getName());
        clientEntity.setComCompaniesId(client.getCompanyid());
        clientEntity.setDni(client.getDni());
        clientEntity.setEmail(client.getEmail());
        clientEntity.setRuc(client.getRuc());
        clientEntity.setRzSocial(client.getRzSocial());
        clientEntity.setAddress(client.getAddress());
        clientEntity.setLastname(client.getLastname());
        clientEntity.setPhone(client.getPhone());
        clientEntity.setFlagTypePerson(client.getFlagTypePerson());
        clientEntity.setDateBirth(client.getDateBirth());
        clientEntity.setDepartment(client.getDepartment());
        clientEntity.setProvince(client.getProvince());
        clientEntity.setDistrict(client.getDistrict());


        return clientEntity;
    }

    /**
     * Builds one ClientsRaw per stored row in query order, through the single-row mapper below.
     */
    public static List<ClientsRaw> transformClientRawMapper(RealmResults<ClientRealm> clientRealms) {
        List<ClientsRaw> clients = new ArrayList<>();
        for (ClientRealm clientRealm : clientRealms) {
            clients.add(transformClientsRealmMapper(clientRealm));
        }

        return clients;
    }

    /**
     * Carries the stored id, total consume and the offline and sales flags. Last sale, rzSocial,
     * address and person type are not copied.
     */
    public static ClientsRaw transformClientsRealmMapper(ClientRealm clientRealm) {
        ClientsRaw clientsRaw = new ClientsRaw();
        clientsRaw.setId(clientRealm.getId());
        clientsRaw.setName(clientRealm.getName());
        clientsRaw.setComCompaniesId(clientRealm.getCompanyid());
        clientsRaw.setDni(clientRealm.getDni());
        clientsRaw.setEmail(clientRealm.getEmail());
        clientsRaw.setRuc(clientRealm.getRuc());
        clientsRaw.setLastname(clientRealm.getLastname());
        clientsRaw.setPhone(clientRealm.getPhone());
        clientsRaw.setTotalConsume(clientRealm.getTotal_consume());
        clientsRaw.setOffline(clientRealm.isOffline());
        clientsRaw.setSales(clientRealm.isSales());
        clientsRaw.setDateBirth(clientRealm.getDateBirthDay());
        clientsRaw.setDepartment(clientRealm.getDepartment());
        clientsRaw.setProvince(clientRealm.getProvince());
        clientsRaw.setDistrict(clientRealm.getDistrict());

        return clientsRaw;
    }
}
